/*
 * Handles the three WACOIN transfer buttons by view id. Member search opens MemberSearch for a
 * result, and the verification button starts WaCoinVerifyNoRequestTask. The submit button
 * validates the form and, if it passes, asks for confirmation before ConfirmTransferListener2
 * sends the transfer. Each failed check shows its own alert with its own close handler.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class TransferClickListener2 implements View.OnClickListener {
	final WaCoinTransferFragment owner;
	
	TransferClickListener2(WaCoinTransferFragment owner2) {
		this.owner=owner2;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		Double transferAmount = 0d;
		switch(v.getId()) {
		case R.id.btn_search_member:
			//회원검색 팝업호출
			Intent intent = new Intent(owner.activity, MemberSearch.class);
			intent.putExtra("stype", "");
			intent.putExtra("scope", "");
			// Request code 1 is the one WaCoinTransferFragment.onActivityResult reads for the
			// chosen member.
			owner.startActivityForResult(intent, 1);
			break;
		case R.id.btn_request_verifyno:
			new WaCoinVerifyNoRequestTask(owner).execute(new Void[]{null, null, null});
			break;
		case R.id.btnRequest:
			//input validation
			// An empty or unreadable amount stays 0 and gets the zero-amount message.
			try {
				transferAmount = Double.valueOf(owner.requestAmountInput.getText().toString());
			} catch (NumberFormatException e) {
			}
			// Checks run in a fixed order and only the first failure is shown; e.g. amount 5 with
			// usableAmount 3 reports the balance even if no member is chosen.
			if(transferAmount == 0) {
				builder.setMessage("신청금액을 입력해 주세요");
				builder.setNegativeButton("닫기", new ZeroAmountDialogListener(this));
				builder.show();
			}else if (owner.usableAmount < transferAmount){
				builder.setMessage("잔액이 부족합니다.");
				builder.setNegativeButton("닫기", new InsufficientBalanceDialogListener2(this));
				builder.show();
			} else if(owner.transferIdInput.getText().toString().equals("")) {
				builder.setMessage("이체회원을 선택해 주세요");
				builder.setNegativeButton("닫기", new MissingMemberDialogListener(this));
				builder.show();
			} else if(owner.epinInput.getText().toString().equals("")) {
				builder.setMessage("E-Pin을 입력해 주세요");
				builder.setNegativeButton("닫기", new MissingEpinDialogListener(this));
				builder.show();
			} else if(owner.verifyNoInput.getText().toString().equals("")) {
				builder.setMessage("인증번호를 입력해 주세요");
				builder.setNegativeButton("닫기", new MissingVerifyNoDialogListener(this));
				builder.show();
			} else {
				builder.setTitle(R.string.app_name);
		        builder.setMessage("WACOIN 이체신청을 하시겠습니까?");
		        builder.setPositiveButton("확인", new ConfirmTransferListener2(this, transferAmount));
		        builder.setNegativeButton("취소", new CancelTransferListener(this));
		        builder.show();
			}
			break;
		}
	}
}
