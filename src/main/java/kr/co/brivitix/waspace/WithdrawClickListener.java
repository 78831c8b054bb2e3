/*
 * Click handler for the withdrawal screen's buttons. The verify-number button asks the fragment to
 * request a code. The request button runs the form through a fixed chain of checks and shows the
 * first failing message in an alert. Only when every check passes does it show a confirm dialog,
 * whose OK button starts WithdrawTask2 with the parsed amount.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;

final class WithdrawClickListener implements View.OnClickListener {
    final WithdrawWaFragment fragment;

    WithdrawClickListener(WithdrawWaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        switch (v.getId()) {
            // 인증번호 요청
            case R.id.btn_request_verifyno:
                fragment.requestVerifyNo();
                break;
            // 출금신청
            case R.id.btnRequest:
                // An empty or unreadable amount stays 0 and gets the enter-amount message.
                Double amount = 0d;
                try {
                    amount = Double.valueOf(fragment.requestAmountEdit.getText().toString());
                } catch (NumberFormatException e) {
                }
                // The checks run in this order and stop at the first failure: address, zero
                // amount, minimum, balance, E-Pin, verification number, then a match with the
                // registered address.
                if (fragment.addressEdit.getText().toString().equals("")) {
                    builder.setMessage("출금주소를 입력해 주세요");
                    builder.setNegativeButton("닫기", new DismissAddressEmptyListener(this));
                    builder.show();
                } else if (amount == 0) {
                    builder.setMessage("출금신청금액을 입력해 주세요");
                    builder.setNegativeButton("닫기", new DismissZeroAmountListener(this));
                    builder.show();
                } else if (amount <= fragment.minAmount) {
                    builder.setMessage("신청금액이 너무 적습니다.");
                    builder.setNegativeButton("닫기", new DismissAmountTooSmallListener(this));
                    builder.show();
                } else if (fragment.balance < amount) {
                    builder.setMessage("잔액이 부족합니다.");
                    builder.setNegativeButton("닫기", new DismissInsufficientBalanceListener(this));
                    builder.show();
                } else if (fragment.epinEdit.getText().toString().equals("")) {
                    builder.setMessage("E-Pin을 입력해 주세요");
                    builder.setNegativeButton("닫기", new DismissEpinEmptyListener(this));
                    builder.show();
                } else if (fragment.verifyNoEdit.getText().toString().equals("")) {
                    builder.setMessage("인증번호를 입력해 주세요");
                    builder.setNegativeButton("닫기", new DismissVerifyNoEmptyListener(this));
                    builder.show();
                } else if (!fragment.addressEdit.getText().toString().equals(fragment.registeredAddress)) {
                    builder.setMessage("입력하신 주소가 등록된 출금주소와 일치하지 않습니다.\n출금주소를 확인해 주시기 바랍니다.");
                    builder.setNegativeButton("닫기", new DismissAddressMismatchListener(this));
                    builder.show();
                } else {
                    builder.setTitle(R.string.app_name);
                    builder.setMessage("WA출금 신청을 하시겠습니까?");
                    // The checked amount is passed along so the task sends this value, while
                    // E-Pin, verification number and address are read again when the task runs.
                    builder.setPositiveButton("확인", new ConfirmWithdrawListener3(this, amount));
                    builder.setNegativeButton("취소", new CancelWithdrawListener3(this));
                    builder.show();
                }
        }
    }
}
