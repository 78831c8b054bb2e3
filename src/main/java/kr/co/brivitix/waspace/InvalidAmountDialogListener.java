/*
 * Closes the alert for an amount with more than eight decimal places and resets the request amount
 * to "0".
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class InvalidAmountDialogListener implements DialogInterface.OnClickListener {
	final WaCoinTransferFragment owner;
	
	InvalidAmountDialogListener(WaCoinTransferFragment owner2) {
	  this.owner=owner2;
	  }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.requestAmountInput.setText("0");
	}

	}
