/*
 * Dialog button for the withdrawal fragment that does the same as Back in BackKeyListener2: it
 * dismisses the dialog, pops the back stack and calls showFragmentWithArgs(21) with tab_index 1.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.os.Bundle;

final class DismissBackListener implements DialogInterface.OnClickListener {
    final WithdrawWaFragment fragment;

    DismissBackListener(WithdrawWaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getFragmentManager().popBackStack();
        Bundle args = new Bundle();
        args.putInt("tab_index", 1);
        fragment.activity.showFragmentWithArgs(21, args);
    }
}
