/*
 * Closes the alert shown when the request amount is empty, zero or unreadable at submission.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ZeroAmountDialogListener implements DialogInterface.OnClickListener {
	final TransferClickListener2 owner;
	
	ZeroAmountDialogListener(TransferClickListener2 owner2) {
	this.owner=owner2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
