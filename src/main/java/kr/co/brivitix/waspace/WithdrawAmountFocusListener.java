package kr.co.brivitix.waspace;

import android.view.View;
import android.widget.EditText;

/**
 * Sends the amount field's text to fragment.onFocusLost whenever the field loses focus; the casts
 * require that the listener is set only on an EditText.
 */
final class WithdrawAmountFocusListener implements View.OnFocusChangeListener {
    final WithdrawWaFragment fragment;

    WithdrawAmountFocusListener(WithdrawWaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!((EditText) v).hasFocus()) {
            fragment.onFocusLost(((EditText) v).getText().toString());
        }
    }
}
