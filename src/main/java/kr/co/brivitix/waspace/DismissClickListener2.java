/*
 * Dialog button handler that only closes its dialog, leaving every form field as it is.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
	final TransferClickListener owner;

	DismissClickListener2(TransferClickListener owner) {
		this.owner=owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
