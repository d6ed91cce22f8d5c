package com.pinterest.pinit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for com.pinterest.pinit.PinItButton of the Pinterest PinIt SDK. A tap calls the
 * listener's onStart, hands the image, its source URL and the description to the Pinterest app
 * (an ACTION_SEND intent for package com.pinterest) and calls onComplete(true). Nothing reaches a
 * network.
 */
public class PinItButton extends ImageView implements View.OnClickListener {
	private PinItListener listener;
	private Uri imageUri;
	private String url;
	private String description;

	public PinItButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public static void setPartnerId(String partnerId) {
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setListener(PinItListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.onStart();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.setPackage("com.pinterest");
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		intent.putExtra(Intent.EXTRA_TEXT, description);
		intent.putExtra(Intent.EXTRA_ORIGINATING_URI, url == null ? null : Uri.parse(url));
		getContext().startActivity(intent);
		if (listener != null)
			listener.onComplete(true);
	}
}
