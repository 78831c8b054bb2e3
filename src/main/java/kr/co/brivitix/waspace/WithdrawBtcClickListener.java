/*
 * Handles both buttons of the BTC withdraw form. The verify button starts VerifyNoRequestTask4.
 * The request button runs an ordered chain of checks over the fragment's fields and shows a dialog
 * for the first one that fails. If every check passes, it shows a confirmation dialog whose OK
 * button sends the withdrawal.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;

final class WithdrawBtcClickListener implements View.OnClickListener {
	final WithdrawBtcFragment fragment;
	WithdrawBtcClickListener(WithdrawBtcFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {

		int id = v.getId();
		// One builder is made per click, and each branch sets it up and shows it at most once.
		AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.activity);

		switch (id) {
		case R.id.btn_request_verifyno:
			VerifyNoRequestTask4 vntask = new VerifyNoRequestTask4(fragment);

			vntask.execute(new Void[]{null, null, null});
			break;
		case R.id.btnRequest:
			// 유효성 체크
			String amountText = fragment.requestAmountEdit.getText().toString();
			Double requestAmount;
			try {
				// Unlike the focus check, this does not strip commas, so "1,000" fails to parse
				// and is reported as a missing amount.
				requestAmount = Double.valueOf(amountText.equals("") ? "0" : amountText);
			} catch (NumberFormatException e) {
				// "." 처럼 숫자가 아닌 값은 금액 미입력으로 처리
				requestAmount = 0d;
			}
			// 비트코인 주소 체크
			if (fragment.addressEdit.getText().toString().equals("")) {
				
				dialog.setMessage("출금주소를 입력해 주세요");
				dialog.setNegativeButton("닫기", new AddressMissingDismissListener(this));
				dialog.show();
			// 신청금액 체크
			} else if (requestAmount == 0) {
				
				dialog.setMessage("출금신청금액을 입력해 주세요");
				dialog.setNegativeButton("닫기", new AmountMissingDismissListener(this));
				dialog.show();
				
			// 최저 금액 체크
			} else if (requestAmount <= fragment.minAmount) {
				
				// The bound is inclusive, so with minAmount 0.001 a request of exactly 0.001 is
				// rejected. Negative amounts also land here.
				dialog.setMessage("신청금액이 너무 적습니다.");
				dialog.setNegativeButton("닫기", new AmountTooSmallDismissListener(this));
				dialog.show();
				
			// 잔액 유효성 체크
			} else if (fragment.balance < requestAmount) {
				
				dialog.setMessage("잔액이 부족합니다.");
				dialog.setNegativeButton("닫기", new BalanceInsufficientDismissListener(this));
				dialog.show();
				
			// E-PIN 체크	
			} else if (fragment.epinEdit.getText().toString().equals("")) {
				
				dialog.setMessage("E-Pin을 입력해 주세요");
				dialog.setNegativeButton("닫기", new EpinMissingDismissListener(this));
				dialog.show();
				
			// 인증번호 체크	
			} else if (fragment.verifyNoEdit.getText().toString().equals("")) {
				
				dialog.setMessage("인증번호를 입력해 주세요");
				dialog.setNegativeButton("닫기", new VerifyNoMissingDismissListener2(this));
				dialog.show();
				
			// 등록된 비트코인 주소와 비교	
			} else if(!fragment.addressEdit.getText().toString().equals(fragment.registeredAddress)) {
				
				// While registeredAddress is empty, as it is before the balance load finishes,
				// every non-empty address fails this comparison.
				dialog.setMessage("입력하신 주소가 등록된 출금주소와 일치하지 않습니다.\n출금주소를 확인해 주시기 바랍니다.");
				dialog.setNegativeButton("닫기", new AddressMismatchDismissListener(this));
				dialog.show();
				
			// 출금신청	
			} else {
				dialog.setTitle(R.string.app_name);
				dialog.setMessage("BTC출금 신청을 하시겠습니까?");
				// The parsed amount is passed on, so the request sends the value checked here.
				dialog.setPositiveButton("확인", new ConfirmWithdrawListener2(this, requestAmount));
				dialog.setNegativeButton("취소", new CancelWithdrawListener2(this));
				dialog.show();
			}

			break;

		default:
			break;
		}
	}
}
