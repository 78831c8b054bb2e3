/*
 * Close button of the alert shown when the requested amount exceeds the loaded balance; it only
 * dismisses the dialog.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissInsufficientBalanceListener implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    DismissInsufficientBalanceListener(WithdrawClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
