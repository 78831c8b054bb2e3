/*
 * Closes the alert shown when the E-Pin field is empty, and does nothing else.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class PinMissingDismissListener implements DialogInterface.OnClickListener {
	private final TransferClickListener	owner;
	
	PinMissingDismissListener(TransferClickListener aOwner) { this.owner = aOwner; }
	@Override
	public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
