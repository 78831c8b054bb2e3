/*
 * Closes the dialog raised when the requested amount is at or below the fragment's minAmount. It
 * only dismisses the dialog and keeps the entered values.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class AmountTooSmallDismissListener implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	AmountTooSmallDismissListener(WithdrawBtcClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
