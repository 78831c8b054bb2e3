/*
 * Reformats the transfer amount field with thousands separators as the user types, and shows the
 * balance left after the entered amount and the reserved amount are taken out.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {
	final CoinTransferFragment fragment;

  String lastText;

	AmountTextWatcher(CoinTransferFragment fragment) {
    this.fragment = fragment;
    this.lastText = "";
  }

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged (CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged (CharSequence s, int start, int before, int count) {
		// Setting the text below fires this callback again. Comparing with lastText stops that
		// nested call from formatting a second time.
		if (!s.toString().equals(lastText)) {
      lastText = CoinTransferFragment.formatAmount(s.toString().replace(",", ""));

      this.fragment.payAmountInput.setText(lastText);

      // setText moves the cursor back to the start, so it is put at the end of the formatted text.
      Selection.setSelection(this.fragment.payAmountInput.getText(), lastText.length());

      // An empty field counts as 0. For example, "12,000" becomes 12000, and with a balance of
      // 50000 and nothing reserved the result is 38000.
      String amt = lastText.equals("") ? "0" : lastText.replace(",", "");

      long balance = fragment.balance - Long.valueOf(amt) - this.fragment.reservedAmount;

      // A negative result shows an alert whose close button uses ResetAmountListener and returns
      // before the labels are updated.
      if (balance < 0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.activity);
        builder.setMessage("잔액이 부족합니다.");
        builder.setNegativeButton("닫기", new ResetAmountListener(this.fragment));
        builder.show();
        return;
      }

      this.fragment.balanceView.setText(String.valueOf(this.fragment.numberFormat.format(balance)));

      // The fee shown next to the amount is fixed at zero.
      double fee = 0.0;

      this.fragment.payAmountView.setText(String.valueOf(this.fragment.numberFormat.format(Long.valueOf(amt)))
                                           + "      세액 : " + String.valueOf(this.fragment.numberFormat.format(fee)));

    }
	}
}
