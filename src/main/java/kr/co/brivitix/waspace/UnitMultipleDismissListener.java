/*
 * Closes the warning about amounts that are not a whole multiple of the unit amount; the field
 * keeps its value.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class UnitMultipleDismissListener implements DialogInterface.OnClickListener {
	final CoinTransferClickListener owner;

	UnitMultipleDismissListener(CoinTransferClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
