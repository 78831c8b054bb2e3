/*
 * Close button of the alert shown when the verification number field is empty; it only dismisses
 * the dialog.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissVerifyNoEmptyListener implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    DismissVerifyNoEmptyListener(WithdrawClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
