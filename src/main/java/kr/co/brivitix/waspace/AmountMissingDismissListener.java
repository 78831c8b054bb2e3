/*
 * Closes the dialog raised when the BTC request amount parses to zero. It only dismisses the
 * dialog and leaves every field as entered.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class AmountMissingDismissListener implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	AmountMissingDismissListener(WithdrawBtcClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
