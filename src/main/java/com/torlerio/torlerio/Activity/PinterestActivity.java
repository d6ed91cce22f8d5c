/*
 * Shows a dialog-styled pin screen: a title and icon from the launching intent, a locally stored
 * image preview, and a Pinterest Pin It button set to pin that image. initViews reads string
 * resources, configures the button with the image URI, web URL, description and
 * PinterestPinItListener, and then wires the cancel button to CloseClickListener. Touches outside
 * the window's bounds are dropped.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pinterest.pinit.PinItButton;
import com.torlerio.torlerio.R;

public class PinterestActivity extends Activity {

	TextView titleText;
	ImageView iconImage;
	ImageView pinterestImage;
	PinItButton pinButton;
	Button cancelButton;
	private String webUrl;

	/**
	 * Created with the field, so it exists before initViews hands it to the pin button.
	 */
	com.pinterest.pinit.PinItListener pinListener = new PinterestPinItListener(this);

	private void initViews() {
		
		webUrl = this.getResources().getString(R.string.web_url);
		
		iconImage = (ImageView) findViewById(R.id.imgIcon);
		titleText = (TextView) findViewById(R.id.txtTitle);
		pinterestImage = (ImageView) findViewById(R.id.imgPinterest);
		pinButton = (PinItButton) findViewById(R.id.btnPin);
		cancelButton = (Button) findViewById(R.id.btnCancel);

		Intent intent = getIntent();

		String path = this.getResources().getString(R.string.torlerio_imagefolder_url);
		String file = this.getResources().getString(R.string.torlerio_imagefile_url);
		
		Uri url = Uri.parse("file://" + path +file);

		titleText.setText(intent.getStringExtra("title"));
		// Falls back to -1 when the intent carries no "icon" extra.
		iconImage.setImageResource(intent.getIntExtra("icon", -1));
		pinterestImage.setImageURI(url);
		
		String description = this.getResources().getString(R.string.pin_description);

		pinButton.setImageUri(url);
		pinButton.setUrl(webUrl);
		pinButton.setDescription(description);
		pinButton.setListener(pinListener);

		PinItButton.setPartnerId("YOUR_PINTEREST_PARTNER_ID");

		// Listeners are attached last, after every view has been found.
		this.setListeners();
	}
	
	private void setListeners(){
		cancelButton.setOnClickListener(new CloseClickListener(this));
		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false for points outside the decor view's hit rectangle keeps those touches
		// from reaching the dialog's views.
		Rect dialogBounds = new Rect();
		getWindow().getDecorView().getHitRect(dialogBounds);

		// ignore touches outside the dialog window
		if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog_pin);

		initViews();
	}
}
