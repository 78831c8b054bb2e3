/*
 * Confirm button of the WACOIN transfer dialog.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ConfirmTransferListener2 implements DialogInterface.OnClickListener {
	final TransferClickListener2 owner;
	private final Double amount;
	
	ConfirmTransferListener2(TransferClickListener2 owner2, Double amt) {
		owner = owner2;
		this.amount = amt;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog closes first, then WaCoinTransferTask starts with the amount parsed when the
		// dialog was built, not the current field text.
		dialog.dismiss();
		//송금신청 AsyncTask call
		new WaCoinTransferTask(this, amount).execute(new Void[]{null, null, null});
	}
  
}
