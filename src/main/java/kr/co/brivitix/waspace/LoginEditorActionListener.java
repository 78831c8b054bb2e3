/*
 * The keyboard's done action on a login field clicks the login button, so the same empty-field
 * checks run. Other actions return false and keep their default handling.
 */
package kr.co.brivitix.waspace;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {

	LoginEditorActionListener(Login login) {
		this.login = login;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch(actionId) {
		case EditorInfo.IME_ACTION_DONE:
			login.findViewById(R.id.btn_login).performClick();
			return true;
		}
		return false;
	}

	final Login login;
}
