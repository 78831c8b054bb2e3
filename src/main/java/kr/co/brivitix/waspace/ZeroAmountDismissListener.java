/*
 * Closes the alert shown when the requested amount is zero, and does nothing else.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ZeroAmountDismissListener implements DialogInterface.OnClickListener {
	private final TransferClickListener	owner;
	
	ZeroAmountDismissListener(TransferClickListener aOwner) { this.owner = aOwner; }

	@Override
	public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
