/*
 * Button handler of the empty-phone dialog: it only closes the dialog, leaving the form as it was
 * for correction.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class PhoneEmptyDialogListener implements DialogInterface.OnClickListener {

	final FindPasswordClickListener owner;
	
	PhoneEmptyDialogListener(FindPasswordClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int v) {
		dialog.dismiss();
	}
}
