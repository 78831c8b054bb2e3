/*
 * When the amount EditText loses focus, its current text goes to
 * TransferFragment.checkRequestAmount; gaining focus does nothing.
 */
package kr.co.brivitix.waspace;

import android.view.View;
import android.widget.EditText;

final class BtcAmountFocusListener implements View.OnFocusChangeListener {
	final TransferFragment owner;

	BtcAmountFocusListener(TransferFragment owner) {
		this.owner=owner;
		}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if(!((EditText)v).hasFocus()) {
		owner.checkRequestAmount(((EditText)v).getText().toString());
		}
		}
}
