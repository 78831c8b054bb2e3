/*
 * Validates the withdraw amount when the request button is pressed and shows one dialog per
 * outcome. The checks run in order: empty, below minAmount, insufficient balance, then not a
 * multiple of unit. The first failure shows a close-only alert. Only input that passes all four
 * reaches the confirmation dialog, whose OK button starts the withdrawal through
 * ConfirmWithdrawListener.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;

final class RequestClickListener implements View.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/

	final MyCoinWithdrawFragment fragment;
	
	/* Constructors
	---------------------------------------------------------*/
	
	RequestClickListener(MyCoinWithdrawFragment mcwf) {
		fragment = mcwf;
	}

	/* Public Methods
	---------------------------------------------------------*/

	@Override
	public final void onClick(View v) {
		
		String amount = "";
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);

		switch (v.getId()) {
		case R.id.btnRequest:

			// Strips the commas added by AmountTextWatcher2 so the value parses as a long.
			amount = fragment.amountEdit.getText().toString().replace(",", "");

			if (amount.equals("")) {

				builder.setMessage("출금신청금액을 입력해 주세요");
				builder.setNegativeButton("닫기", new DismissEmptyAmountListener(this));
				builder.show();

			} else if (Long.valueOf(amount).longValue() < fragment.minAmount) {

				builder.setMessage("출금신청금액은 최소 "
						+ fragment.numberFormat.format(fragment.minAmount) + " 이상 입력하셔야 합니다");
				builder.setNegativeButton("닫기", new DismissMinAmountListener(this));
				builder.show();

			} else if ((fragment.balance - Long.valueOf(amount).longValue() - fragment.deduction) < 0) {

				builder.setMessage("잔액이 부족합니다.");
				builder.setNegativeButton("닫기", new DismissInsufficientListener(this));
				builder.show();

			} else if (Long.valueOf(amount).longValue() % fragment.unit != 0) {

				builder.setMessage(fragment.numberFormat.format(fragment.unit) + "단위로만 출금신청이 가능합니다.");
				builder.setNegativeButton("닫기", new DismissUnitListener(this));
				builder.show();

			} else {

				builder.setTitle(R.string.app_name);
				builder.setMessage("출금신청을 하시겠습니까?");
				builder.setPositiveButton("확인", new ConfirmWithdrawListener(this, amount));
				builder.setNegativeButton("취소", new CancelWithdrawListener(this));
				builder.show();
			}
		}
	}
}
