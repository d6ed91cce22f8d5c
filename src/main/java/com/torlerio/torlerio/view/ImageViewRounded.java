/*
 * Replaces ImageView's drawing entirely, since onDraw never calls super, so the scale type plays
 * no part. On each draw the drawable becomes a bitmap, a shader scales it to cover a circle the
 * size of the view's shorter side, a filled circle is drawn inset by a 2dp border, and a ring in
 * borderColor fills that border.
 */
package com.torlerio.torlerio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Profile photo: draws its image cropped to a circle, centred, with a border ring of the colour
 * set by setBorderColor (white until set).
 */
public class ImageViewRounded extends ImageView {

	private int borderColor = Color.WHITE;

	public ImageViewRounded(Context context) {
		super(context);
	}

	public ImageViewRounded(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBorderColor(int color) {
		borderColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Nothing is drawn before layout or without an image; this also keeps toBitmap from
		// creating a zero-sized bitmap, which createBitmap rejects.
		if (drawable == null || width == 0 || height == 0)
			return;
		Bitmap bitmap = toBitmap(drawable, width, height);
		if (bitmap == null)
			return;

		float size = Math.min(width, height);
		float border = 2 * getResources().getDisplayMetrics().density;
		float cx = width / 2f;
		float cy = height / 2f;

		// Scales the bitmap to cover the circle and centres it.
		float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		// Radius 46 in that example: the fill stops where the ring begins.
		canvas.drawCircle(cx, cy, size / 2f - border, paint);

		Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(border);
		borderPaint.setColor(borderColor);
		// The stroke is centred on the path, so radius 48 with width 4 covers 46 to 50 and ends at
		// the view's edge.
		canvas.drawCircle(cx, cy, size / 2f - border / 2f, borderPaint);
	}

	private static Bitmap toBitmap(Drawable drawable, int width, int height) {
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		// Drawables with no intrinsic size report -1 or 0 and are rendered at the view's size
		// instead.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The drawable's bounds are changed to the bitmap's size before it is drawn.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
