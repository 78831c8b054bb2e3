/*
 * Closes the alert shown when no recipient member has been chosen at submission, changing no
 * fields.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class MissingMemberDialogListener implements DialogInterface.OnClickListener {
	final TransferClickListener2 owner;
	
	MissingMemberDialogListener(TransferClickListener2 owner2) {
	this.owner=owner2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
