/*
 * Closes the insufficient-balance warning shown by the request button; the entered amount stays in
 * the field.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class InsufficientBalanceDismissListener implements DialogInterface.OnClickListener {
	final CoinTransferClickListener owner;

	InsufficientBalanceDismissListener(CoinTransferClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
