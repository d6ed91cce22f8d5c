package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for com.google.android.gms.plus.PlusOneButton of Google Play services: a plain button,
 * one solid shape (darker while pressed) with "+1" on it.
 * A tap starts Play services' +1 screen for result, under the request code given to initialize,
 * on the activity that shows the button; that screen answers RESULT_OK once the user has +1'd.
 * Nothing reaches a network.
 */
public class PlusOneButton extends FrameLayout implements View.OnClickListener {
	/** The stand-in's action for the +1 screen of Play services; the URL is the intent's data. */
	public static final String ACTION_PLUS_ONE = "com.google.android.gms.plus.action.PLUS_ONE";

	private String url;
	private int activityRequestCode;

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0xFF7F1D12));
		background.addState(new int[0], new ColorDrawable(0xFFC23321));
		setBackground(background);
		TextView label = new TextView(context);
		label.setText("+1");
		label.setTextColor(Color.WHITE);
		label.setTypeface(Typeface.DEFAULT_BOLD);
		label.setGravity(Gravity.CENTER);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOnClickListener(this);
	}

	public void initialize(String url, int activityRequestCode) {
		this.url = url;
		this.activityRequestCode = activityRequestCode;
	}

	@Override
	public void onClick(View v) {
		if (url != null) {
			Intent intent = new Intent(ACTION_PLUS_ONE, android.net.Uri.parse(url));
			intent.setPackage("com.google.android.gms");
			((Activity) getContext()).startActivityForResult(intent, activityRequestCode);
		}
	}
}
