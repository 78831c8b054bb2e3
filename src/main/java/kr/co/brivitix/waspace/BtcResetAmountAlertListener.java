/*
 * Dialog button handler that closes the alert and puts TransferFragment's amountEdit back to "0".
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class BtcResetAmountAlertListener implements DialogInterface.OnClickListener {
	final TransferFragment owner;
	
	BtcResetAmountAlertListener(TransferFragment owner) {
		this.owner=owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.amountEdit.setText("0");
		}

}
