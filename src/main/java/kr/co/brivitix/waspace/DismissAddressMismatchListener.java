/*
 * Close button of the alert shown when the entered address differs from the registered one; it
 * only dismisses the dialog.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissAddressMismatchListener implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    DismissAddressMismatchListener(WithdrawClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
