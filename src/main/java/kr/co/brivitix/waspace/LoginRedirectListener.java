/*
 * Confirm-button handler of MenuFragment's login prompt: it closes the dialog, then opens the
 * Login activity with the stored page under "redirect_page".
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
    final MenuFragment fragment;
    /**
     * The value given to showLoginDialog; MenuClickListener2 passes an empty string.
     */
    private final String redirectPage;

    LoginRedirectListener(MenuFragment menuFragment, String redirectPage) {
        this.fragment = menuFragment;
        this.redirectPage = redirectPage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent loginIntent = new Intent(fragment.getActivity(), Login.class);
        loginIntent.putExtra("redirect_page", redirectPage);
        fragment.startActivity(loginIntent);
    }
}
