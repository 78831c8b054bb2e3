/*
 * Cancel button of the transfer confirmation dialog; it only closes the dialog, so no request is
 * sent.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class CancelTransferListener implements DialogInterface.OnClickListener {
  final TransferClickListener2 owner;
  
  CancelTransferListener(TransferClickListener2 owner2) {
	this.owner=owner2;
	}

@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
}
	
}
