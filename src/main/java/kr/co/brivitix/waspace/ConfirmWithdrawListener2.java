/*
 * OK button of the withdraw confirmation dialog. It dismisses the dialog and starts
 * WithdrawRequestTask with the amount that was checked when the request button was pressed.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ConfirmWithdrawListener2 implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	private final Double amount;
	ConfirmWithdrawListener2(WithdrawBtcClickListener parent, Double amount) {
		this.parent = parent;
		this.amount = amount;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		WithdrawRequestTask task = new WithdrawRequestTask(this, amount);
		task.execute(new Void[]{null, null, null});
	}
}
