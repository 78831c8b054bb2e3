/*
 * Close button for the too-many-decimals dialog from the amount focus check. It also sets the
 * payout view and the amount field back to 0.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class InvalidAmountResetListener implements DialogInterface.OnClickListener {
	final WithdrawBtcFragment fragment;
	InvalidAmountResetListener(WithdrawBtcFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.payAmountView.setText("0");
		fragment.requestAmountEdit.setText("0");
	}
}
