/*
 * Dialog button handler that only dismisses its dialog; ReslutCode uses it for the code-7 alert.
 */
package com.torlerio.torlerio.Auth;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
