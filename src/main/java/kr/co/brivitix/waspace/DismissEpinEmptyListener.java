/*
 * Close button of the alert shown when the E-Pin field is empty; it only dismisses the dialog.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissEpinEmptyListener implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    DismissEpinEmptyListener(WithdrawClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
