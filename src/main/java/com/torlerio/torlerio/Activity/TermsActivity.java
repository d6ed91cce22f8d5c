/*
 * Shows a terms dialog window 89% of the display width and 75% of its height, centered, with an
 * agreement row, a start button and a cancel button, each given a click listener in onCreate.
 * Touches that fall outside the window's decor view are dropped before normal dispatch, so they
 * reach no view and no touch handler.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.torlerio.torlerio.R;

public class TermsActivity extends Activity
{
	Button 					startButton;
	Button 					cancelButton;
	CheckBox 				agreeCheck;
	RelativeLayout 			agreeLayout;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// The decor view's hit rectangle is rebuilt on every touch, so it follows any change in
		// window size.
		Rect dialogBounds = new Rect();
		getWindow().getDecorView().getHitRect(dialogBounds);

		// Coordinates are truncated to int before the check; returning false skips
		// super.dispatchTouchEvent, so neither the views nor onTouchEvent ever see the event.
		if(!dialogBounds.contains((int) ev.getX(), (int) ev.getY()))
		{
			return false;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog_terms);

		Display display = getWindowManager().getDefaultDisplay();

		// For example, a 1080×1920 display gives a window (int)(1080*0.89f) = 961 wide and
		// (int)(1920*0.75f) = 1440 high.
		int width = display.getWidth();
		int height = display.getHeight();

		getWindow().getAttributes().width = (int)(width*0.89f);
		getWindow().getAttributes().y 	  = 62;
		// Gravity is set after the y offset; both apply to the same attributes.
		getWindow().setGravity(Gravity.CENTER);

		getWindow().getAttributes().height = (int)(height * 0.75f);

		startButton = (Button) findViewById(R.id.btnStart);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		agreeCheck = (CheckBox) findViewById(R.id.checkAgree);

		// The whole row is clickable, so tapping anywhere on it goes to its listener, not only a
		// tap on the checkbox.
		agreeLayout = (RelativeLayout) findViewById(R.id.layoutArgree);
		agreeLayout.setOnClickListener(new TermsCheckToggleListener(this));
		startButton.setOnClickListener(new TermsConfirmListener(this));
		cancelButton.setOnClickListener(new TermsCloseListener(this));
	}
}
