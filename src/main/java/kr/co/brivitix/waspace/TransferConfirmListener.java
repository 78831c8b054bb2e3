/*
 * Closes the confirmation dialog and starts TransferRequestTask with the amount captured when the
 * dialog was built, so later edits to the field do not change it.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class TransferConfirmListener implements DialogInterface.OnClickListener {
	final CoinTransferClickListener owner;

  private final String amount;

	TransferConfirmListener(CoinTransferClickListener owner, String amount) {
		this.owner = owner;
    this.amount = amount;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

    new TransferRequestTask(TransferConfirmListener.this, amount).execute(null, null, null);
  }
}
