/*
 * Button handler that only closes its dialog; MenuFragment uses it for the cancel button of the
 * login prompt.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener {
    final MenuFragment fragment;

    DismissListener2(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
