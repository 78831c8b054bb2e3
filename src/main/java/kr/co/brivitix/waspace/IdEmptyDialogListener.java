/*
 * Button handler of the empty-user-id dialog: it only closes the dialog, leaving the form as it
 * was for correction.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class IdEmptyDialogListener implements DialogInterface.OnClickListener {
	final FindPasswordClickListener owner;
	
	IdEmptyDialogListener(FindPasswordClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int v) {
		dialog.dismiss();
	}
}
