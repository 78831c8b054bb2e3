/*
 * Closes the insufficient-balance alert raised by WaCoinAmountFocusListener and resets the request
 * amount field to "0".
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class InsufficientAmountDialogListener implements DialogInterface.OnClickListener {
	final WaCoinTransferFragment owner;
	
	InsufficientAmountDialogListener(WaCoinTransferFragment owner2) {
	  this.owner=owner2;
	  }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.requestAmountInput.setText("0");
	}

	}
