/*
 * Checks the BTC request amount when its field loses focus and, if the amount passes, shows the
 * payout: the amount minus the fragment's minAmount. Each failing check opens a dialog. That
 * dialog's close button belongs to a reset listener that sets both amount views back to 0.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class AmountFocusChangeListener2 implements View.OnFocusChangeListener {
	final WithdrawBtcFragment fragment;
	AmountFocusChangeListener2(WithdrawBtcFragment fragment) {
		this.fragment = fragment;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		// Focus is read from the view itself rather than from the hasFocus argument, so the check
		// runs only once focus has left the field.
		if (!((EditText) v).hasFocus()) {
			String result = ((EditText) v).getText().toString();
			int pointIndex = result.indexOf(".");
			// Digits after the first point are counted in the raw text, before commas are
			// stripped. For example, "1.123456789" has nine digits and opens the error dialog.
			String szAfterPoint = pointIndex < 0 ? "" : result.substring(pointIndex + 1);
			if (szAfterPoint.length() > 8) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.activity);
				dialog.setMessage("신청금액오류");
				dialog.setNegativeButton("닫기", new InvalidAmountResetListener(fragment));
				dialog.show();
			} else {
				if (result.equals("")) {
					result = "0";
				} else {
					result = result.replace(",", "");
				}

				double withdrawAmount;
				try {
					withdrawAmount = Double.valueOf(result);
				} catch (NumberFormatException e) {
					// "." 처럼 숫자가 아닌 값은 0으로 처리
					withdrawAmount = 0;
				}
				
				// 3. 입금잔액과 비교
				if(withdrawAmount > 0) {
					// 3.1 최저금액 체크
					if (withdrawAmount <= fragment.minAmount) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.activity);
						dialog.setMessage("신청금액이 너무 적습니다.");
						dialog.setNegativeButton("닫기", new TooSmallResetListener(fragment));
						dialog.show();
					// 3.2 잔액과 비교
					} else if (fragment.balance < withdrawAmount) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.activity);
						dialog.setMessage("잔액이 부족합니다.");
						dialog.setNegativeButton("닫기", new InsufficientResetListener(fragment));
						dialog.show();
					// 3.3 유효성 통과, 입금금액 세팅
					} else {
						// With minAmount 0.001 and a balance of 0.5, entering 0.2 shows 0.199.
						// Amounts of zero or below skip every branch and leave the payout view as
						// it was.
						fragment.payAmountView.setText(fragment.decimalFormat.format(withdrawAmount - fragment.minAmount));
					}
				}
			}
		}
	}
}
