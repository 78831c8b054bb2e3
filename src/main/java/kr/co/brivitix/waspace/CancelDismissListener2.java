/*
 * Closes the transfer confirmation dialog when the user cancels, leaving the amount and member
 * entries as they are.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class CancelDismissListener2 implements DialogInterface.OnClickListener {
	final CoinTransferClickListener owner;

	CancelDismissListener2(CoinTransferClickListener owner) {
    super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
