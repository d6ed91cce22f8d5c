/*
 * Shows a terms dialog window sized to 90% of the display width and 70% of its height, with OK and
 * cancel buttons that each get a click listener. For example, a 1080×1920 display gives a 972×1344
 * window.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.widget.Button;

import com.torlerio.torlerio.R;

public class SettingTermsActivity extends Activity
{
	Button okButton;
	Button cancelButton;
	
	
	private void initViews()
	{
		okButton = (Button) findViewById(R.id.btnOk);
		cancelButton = (Button) findViewById(R.id.btnCancel);
		
		setListeners();
	}
	
	private void setListeners()
	{
		okButton.setOnClickListener(new TermsAgreeSaveListener(this));
		cancelButton.setOnClickListener(new SettingTermsCloseListener(this));
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog_setting_terms);
		
		Display display = getWindowManager().getDefaultDisplay();
		
		int width = display.getWidth();
		int height = display.getHeight();
		
		getWindow().getAttributes().width = (int) (width * 0.9f);
		getWindow().getAttributes().height = (int) (height * 0.7f);
		
		initViews();
	}
}
