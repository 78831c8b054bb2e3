/*
 * Close button of AmountTextWatcher2's insufficient-balance alert. It dismisses the alert, shows 0
 * as the pay amount, restores balanceText to the full balance and sets the amount field to "0".
 * That setText fires the watcher again, which reformats "0" and recomputes the figures from a zero
 * amount.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ResetWithdrawListener implements DialogInterface.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final MyCoinWithdrawFragment fragment;
	
	/* Constructors
	---------------------------------------------------------*/

	ResetWithdrawListener(MyCoinWithdrawFragment mcwf) {
		fragment = mcwf;
	}

	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();

		fragment.payAmountText.setText("0");
		fragment.balanceText.setText(fragment.numberFormat.format(fragment.balance));

		fragment.amountEdit.setText("0");
	}
}
