/*
 * Closes the alert shown when the verification number is empty, and does nothing else.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class VerifyNoMissingDismissListener implements DialogInterface.OnClickListener {
	private final TransferClickListener	owner;
	
	VerifyNoMissingDismissListener(TransferClickListener aOwner) { this.owner = aOwner; }
	@Override
	public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
