/*
 * Close button for an alert on CoinTransferFragment. After dismissing the dialog, it shows 0 as
 * the pay amount, restores balanceView to the full stored balance and resets the input to "0",
 * putting the screen back to its starting values.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ResetAmountListener implements DialogInterface.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final CoinTransferFragment coinFragment;
	
	/* Constructors
	---------------------------------------------------------*/

	ResetAmountListener(CoinTransferFragment ctf) {
		coinFragment = ctf;
	}
	
	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

		coinFragment.payAmountView.setText("0");
		coinFragment.balanceView.setText(coinFragment.numberFormat.format(coinFragment.balance));

		coinFragment.payAmountInput.setText("0");
	}
}
