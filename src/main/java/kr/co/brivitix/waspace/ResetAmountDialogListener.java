/*
 * Closes the insufficient-balance alert raised on focus loss and resets the amount field to "0",
 * so the excess amount does not stay entered.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ResetAmountDialogListener implements DialogInterface.OnClickListener {
	final SalesAddFragment owner;
	ResetAmountDialogListener(SalesAddFragment owner){this.owner=owner;}
	@Override
    public void onClick(DialogInterface dialog,int which) {
  		dialog.dismiss();
  		owner.amountField.setText("0");
  	}
}
