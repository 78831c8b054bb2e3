/*
 * Cancel button of the final withdrawal confirmation dialog; it only dismisses the dialog, so no
 * withdrawal request is sent.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class CancelWithdrawListener3 implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    CancelWithdrawListener3(WithdrawClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
