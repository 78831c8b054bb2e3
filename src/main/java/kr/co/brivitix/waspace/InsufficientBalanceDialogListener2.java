/*
 * Closes the insufficient-balance alert shown on submission, leaving the entered amount for the
 * user to change.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class InsufficientBalanceDialogListener2 implements DialogInterface.OnClickListener {
	final TransferClickListener2 owner;

	InsufficientBalanceDialogListener2(TransferClickListener2 owner2) {
	this.owner=owner2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
