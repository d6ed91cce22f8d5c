package com.torlerio.torlerio.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's confirm / information dialog: a title, a message, an OK button and, in the two-button
 * forms, a cancel button. A click runs that button's listener with this dialog as its
 * DialogInterface, then the dialog closes; a null listener only closes it. A label id of 0 stands
 * for the default OK or cancel label.
 */
public class ConfirmDialog extends AlertDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}

	/** OK and cancel buttons, the message a string resource. */
	public void setContent(int title, int message, int okLabel, int cancelLabel,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		setContent(title, getContext().getString(message), okLabel, cancelLabel, okListener, cancelListener);
	}

	/** OK and cancel buttons, the message given as text. */
	public void setContent(int title, String message, int okLabel, int cancelLabel,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		setTitle(title);
		setMessage(message);
		setButton(BUTTON_POSITIVE, getContext().getText(okLabel != 0 ? okLabel : android.R.string.ok), okListener);
		setButton(BUTTON_NEGATIVE, getContext().getText(cancelLabel != 0 ? cancelLabel : android.R.string.cancel), cancelListener);
	}

	/** A single OK button. */
	public void setContent(int title, int message, int okLabel, DialogInterface.OnClickListener okListener) {
		setTitle(title);
		setMessage(getContext().getString(message));
		setButton(BUTTON_POSITIVE, getContext().getText(okLabel != 0 ? okLabel : android.R.string.ok), okListener);
	}
}
