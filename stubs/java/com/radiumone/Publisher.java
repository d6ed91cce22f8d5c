package com.radiumone;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for com.radiumone.Publisher, the RadiumOne offer wall activity (ads). It shows no
 * offers and finishes at once.
 */
public class Publisher extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
