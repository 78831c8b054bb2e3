/*
 * Closes the address-mismatch dialog from the withdraw click handler. Its button only dismisses
 * the dialog and leaves every field unchanged.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class AddressMismatchDismissListener implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	AddressMismatchDismissListener(WithdrawBtcClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
