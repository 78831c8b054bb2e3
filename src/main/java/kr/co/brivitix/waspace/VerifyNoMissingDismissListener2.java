/*
 * Closes the dialog raised when the verification number field is empty at request time. It only
 * dismisses the dialog and changes no field.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class VerifyNoMissingDismissListener2 implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	VerifyNoMissingDismissListener2(WithdrawBtcClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
