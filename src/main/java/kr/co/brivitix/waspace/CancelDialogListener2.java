/*
 * Cancel button of the conversion confirmation dialog; it only dismisses, so no request is sent.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class CancelDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final SalesAddClickListener owner;
    CancelDialogListener2(SalesAddClickListener owner){this.owner=owner;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
