package com.pinterest.pinit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for com.pinterest.pinit.PinItButton of the Pinterest PinIt SDK. It pins nothing: a tap
 * calls the listener's onStart and then onComplete(false).
 */
public class PinItButton extends ImageView implements View.OnClickListener {
	private c listener;

	public PinItButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public static void setPartnerId(String partnerId) {
	}

	public void setImageUri(Uri imageUri) {
	}

	public void setUrl(String url) {
	}

	public void setDescription(String description) {
	}

	public void setListener(c listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(false);
		}
	}
}
