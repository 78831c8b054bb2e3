/*
 * Makes the keyboard's Done action in the AddressMain search field act like a tap on btn_search.
 * Done returns true to consume the event; other actions return false so default handling
 * continues.
 */
package kr.co.brivitix.waspace;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final AddressMain activity;
	
	SearchEditorActionListener(AddressMain activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(final TextView editField, final int actionId, final KeyEvent keyEvent) {
		boolean handled = false;

		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			activity.findViewById(R.id.btn_search).performClick();

			handled = true;
			break;
		default:
			break;
		}

		return handled;
	}
}
