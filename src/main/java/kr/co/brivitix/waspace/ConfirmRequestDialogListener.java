/*
 * Confirm handler of the find-password dialog: it closes the dialog, then starts a
 * FindPasswordTask on the owning click listener's fragment; the null arguments are ignored.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ConfirmRequestDialogListener implements DialogInterface.OnClickListener {
	
	final FindPasswordClickListener owner;
	
	ConfirmRequestDialogListener(FindPasswordClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int v) {
		dialog.dismiss();
		
		new FindPasswordTask(owner.fragment).execute((Void) null, (Void) null, (Void) null);
	}
}
