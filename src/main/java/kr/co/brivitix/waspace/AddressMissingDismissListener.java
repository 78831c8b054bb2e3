/*
 * Button handler for the empty-address dialog raised by the withdraw click handler. It only
 * dismisses the dialog and changes no field.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class AddressMissingDismissListener implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	AddressMissingDismissListener(WithdrawBtcClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
