package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissAmountTooLargeListener implements DialogInterface.OnClickListener {
    final WithdrawClickListener owner;

    DismissAmountTooLargeListener(WithdrawClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
