/*
 * Close button for the over-balance dialog from the amount focus check. Besides dismissing, it
 * sets the payout view and the amount field back to 0.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class InsufficientResetListener implements DialogInterface.OnClickListener {
	final WithdrawBtcFragment fragment;
	InsufficientResetListener(WithdrawBtcFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.payAmountView.setText("0");
		fragment.requestAmountEdit.setText("0");
	}
}
