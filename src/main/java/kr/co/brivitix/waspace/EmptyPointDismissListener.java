/*
 * Closes the warning shown when no amount was entered; nothing on the form is changed.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class EmptyPointDismissListener implements DialogInterface.OnClickListener {
	final CoinTransferClickListener owner;

	EmptyPointDismissListener(CoinTransferClickListener owner) {
    super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
