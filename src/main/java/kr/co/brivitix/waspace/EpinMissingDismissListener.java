/*
 * Closes the dialog raised when the E-PIN field is empty at request time. It only dismisses the
 * dialog and keeps what was typed.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class EpinMissingDismissListener implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	EpinMissingDismissListener(WithdrawBtcClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
