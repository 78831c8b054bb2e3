/*
 * Dialog button listener that only dismisses its dialog; the activity it holds is never used.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	CancelDialogListener(Main main) {
		this.activity = main;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final Main activity;
}
