/*
 * Closes the insufficient-balance alert when its close button is pressed, and does nothing else.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class BalanceShortDismissListener implements DialogInterface.OnClickListener {
	private final TransferClickListener	owner;
	
	BalanceShortDismissListener(TransferClickListener aOwner) { this.owner = aOwner; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
