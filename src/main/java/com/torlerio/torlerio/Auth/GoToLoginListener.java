/*
 * Dialog button handler that returns to MainActivity with the boolean extra "relogin" set.
 * FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing MainActivity in the task
 * instead of adding a second copy.
 */
package com.torlerio.torlerio.Auth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.torlerio.torlerio.Activity.MainActivity;

public class GoToLoginListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	public GoToLoginListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("relogin", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		
	}

}
