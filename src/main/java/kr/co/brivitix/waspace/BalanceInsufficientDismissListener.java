/*
 * Closes the dialog raised when the requested amount exceeds the loaded balance. It only dismisses
 * the dialog, so the entered amount stays in place.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class BalanceInsufficientDismissListener implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	BalanceInsufficientDismissListener(WithdrawBtcClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
