package kr.co.brivitix.waspace;

import android.content.DialogInterface;

/**
 * "확인" of the exit question: closes the dialog and finishes Main, which leaves the app.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {

	ExitDialogListener(Main main) {
		this.activity = main;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}

	final Main activity;
}
