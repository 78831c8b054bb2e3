/*
 * Closes the alert shown when no transfer member has been chosen, and does nothing else.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class MemberMissingDismissListener implements DialogInterface.OnClickListener {
	private final TransferClickListener	owner;
	
	MemberMissingDismissListener(TransferClickListener aOwner) { this.owner = aOwner; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
