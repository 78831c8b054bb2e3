/*
 * Close button of the alert that WithdrawClickListener shows when the withdrawal address field is
 * empty; it only dismisses the dialog.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissAddressEmptyListener implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    DismissAddressEmptyListener(WithdrawClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
