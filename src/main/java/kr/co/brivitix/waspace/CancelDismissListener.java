/*
 * Negative button of the join confirmation dialog; it only closes the dialog, so no join request
 * is sent.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnClickListener {
	final JoinButtonListener owner;

	CancelDismissListener(final JoinButtonListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
