/*
 * Regroups the withdraw amount with commas as the user types, then recomputes the remaining
 * balance and the net payout. Each change is written back into amountEdit, which fires this
 * watcher a second time. Comparing against lastText turns that second call into a no-op.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

final class AmountTextWatcher2 implements TextWatcher {

	/* Instance Variables
	---------------------------------------------------------*/
	
	final MyCoinWithdrawFragment fragment;
	
	/**
	 * The last formatted text written into amountEdit. Compared with the incoming text, it stops
	 * the setText below from recursing.
	 */
	String lastText;

	/* Constructors
	---------------------------------------------------------*/
	
	AmountTextWatcher2(MyCoinWithdrawFragment mcwf) {
		fragment = mcwf;
		lastText = "";
	}
	
	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public final void afterTextChanged(Editable s) { }

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

		long payAmount;
		long remainAmount = 0;

		if (!s.toString().equals(lastText)) {
			
			lastText = MyCoinWithdrawFragment.formatAmount(s.toString().replace(",", ""));

			fragment.amountEdit.setText(lastText);
			// Puts the cursor after the last digit once the text has been replaced.
			Selection.setSelection(fragment.amountEdit.getText(), lastText.length());

			payAmount = Long.valueOf(lastText.equals("") ? "0" : lastText.replace(",", ""));

			// Subtracts deduction as well, so this check matches the insufficient-balance check in
			// RequestClickListener.
			remainAmount = fragment.balance - payAmount - fragment.deduction;

			if (remainAmount < 0L) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);

				builder.setMessage("잔액이 부족합니다.");
				builder.setNegativeButton("닫기", new ResetWithdrawListener(fragment));
				builder.show();
			} else {
				
				fragment.balanceText.setText(String.valueOf(fragment.numberFormat.format(remainAmount)));

				// The fee is 3% plus 10% of that 3%, each floored, then rounded down to a multiple
				// of 10. For example, 15000 gives 450 + 45 = 495, so the fee is 490 and the payout
				// shown is 14510.
				double tax1 = Math.floor(0.03D * payAmount);
				double tax2 = Math.floor(0.1D * tax1);
				double fee = Math.floor((tax1 + tax2) / 10.0D) * 10.0D;
				
				// Compound assignment turns the double fee back into a long.
				payAmount -= fee;

				fragment.payAmountText.setText(String.valueOf(fragment.numberFormat.format(payAmount))
						+ "      세액 : " + String.valueOf(fragment.numberFormat.format(fee)));
			}
		}

	}

}
