/*
 * Moves focus from the middle phone field to the last once the middle part has 4 characters.
 */
package kr.co.brivitix.waspace;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {
	final MemberJoinFragment owner;

	PhoneTextWatcher(final MemberJoinFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// This checks phone2Edit's own length rather than s, so it works whichever field it
		// watches. A 3-digit middle part, which validation accepts, does not auto-advance.
		if(this.owner.phone2Edit.length() == 4)
			this.owner.phone3Edit.requestFocus();
	}

	@Override
	public final void afterTextChanged(Editable s) { }

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }
}
