/*
 * Dialog button that only dismisses: unlike the reset listeners of WithdrawWaFragment, it leaves
 * the amount fields as they are.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissAmountTooSmallListener implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    DismissAmountTooSmallListener(WithdrawClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
