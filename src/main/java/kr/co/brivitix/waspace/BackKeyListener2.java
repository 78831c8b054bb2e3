/*
 * Handles keys on a dialog owned by the withdrawal fragment. Back dismisses the dialog, pops the
 * fragment back stack and calls showFragmentWithArgs(21) with tab_index 1, while any other key is
 * left to the dialog.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

final class BackKeyListener2 implements DialogInterface.OnKeyListener {
    final WithdrawWaFragment fragment;

    BackKeyListener2(WithdrawWaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            fragment.getFragmentManager().popBackStack();
            Bundle args = new Bundle();
            args.putInt("tab_index", 1);
            fragment.activity.showFragmentWithArgs(21, args);
            // Returning true consumes the Back press, so the dialog's default cancel handling does
            // not also run.
            return true;
        }
        return false;
    }
}
