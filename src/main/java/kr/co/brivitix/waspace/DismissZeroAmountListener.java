/*
 * Close button of the alert shown when the requested amount is zero, empty or not a number; it
 * only dismisses the dialog.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissZeroAmountListener implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    DismissZeroAmountListener(WithdrawClickListener withdrawClickListener) {
        owner = withdrawClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
