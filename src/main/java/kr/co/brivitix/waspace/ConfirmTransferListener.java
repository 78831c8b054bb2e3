/*
 * Runs the transfer once the user confirms. The alert is closed first, then a background task is
 * started with this listener and the amount validated earlier.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ConfirmTransferListener implements DialogInterface.OnClickListener {
	final TransferClickListener	owner;
	private final Double	amount;
	
	ConfirmTransferListener(TransferClickListener aOwner, Double anAmount) { this.owner = aOwner; this.amount = anAmount; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		BtcTransferTask task = new BtcTransferTask(this, amount);
		task.execute(null, null, null);
	}
}
