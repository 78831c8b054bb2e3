/*
 * OK button of the withdrawal confirmation dialog. It dismisses the dialog and starts
 * WithdrawTask2 with the amount WithdrawClickListener validated; the task reads the remaining form
 * fields when it runs.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ConfirmWithdrawListener3 implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    private final Double amount;

    ConfirmWithdrawListener3(WithdrawClickListener listener, Double requestAmount) {
        owner = listener;
        amount = requestAmount;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new WithdrawTask2(this, amount).execute(null, null, null);
    }
}
