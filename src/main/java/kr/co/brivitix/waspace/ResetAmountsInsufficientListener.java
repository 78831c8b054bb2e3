/*
 * After the insufficient-amount alert, closes the dialog and puts "0" into both the pay amount
 * view and the request amount field of the fragment.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ResetAmountsInsufficientListener implements DialogInterface.OnClickListener {
    final WithdrawWaFragment fragment;

    ResetAmountsInsufficientListener(WithdrawWaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.payAmountView.setText("0");
        fragment.requestAmountEdit.setText("0");
    }
}
