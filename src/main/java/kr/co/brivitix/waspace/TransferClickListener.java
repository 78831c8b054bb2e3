/*
 * Handles the three buttons of the transfer form. Member search opens a search activity under
 * request code 1, the verify button asks the fragment for a verification number, and the request
 * button validates the form before asking for confirmation. The checks run in a fixed order:
 * non-zero amount, enough balance, member chosen, E-Pin entered, verification number entered. The
 * first one that fails shows its alert and stops there. Only when every check passes does the
 * confirm dialog pass the amount on to the transfer.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class TransferClickListener implements View.OnClickListener {
	final TransferFragment	owner;
	
	TransferClickListener(TransferFragment aOwner) { this.owner = aOwner; }
	
	@Override
	public void onClick(View v) {
		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.owner.activity);
		Double amount;
		
		switch(v.getId()) {
			case R.id.btn_search_member:
				Intent intent = new Intent(this.owner.activity, MemberSearch.class);
				intent.putExtra("stype", "");
				intent.putExtra("scope", "");
				// This goes through the fragment's startActivityForResult override, so a parent
				// tab fragment can route the result back.
				this.owner.startActivityForResult(intent, 1);
				break;
	    	case R.id.btn_request_verifyno:
	    		this.owner.requestVerifyNo();
	    		break;
	    	case R.id.btnRequest:
	    		String amountStr = this.owner.amountEdit.getText().toString();
	    		// Empty text, or text such as "." that is no number, counts as 0 so that the
	    		// zero-amount message appears instead of a parse error.
	    		try {
	    			// No commas are stripped here, so "1,000" fails to parse and is treated as 0.
	    			amount = Double.valueOf(amountStr.equals("") ? "0" : amountStr);
	    		} catch (NumberFormatException e) {
	    			amount = 0d;
	    		}
	    		if (amount == 0d) {
	    			alertBuilder.setMessage("신청금액을 입력해 주세요");
	    			alertBuilder.setNegativeButton("닫기", new ZeroAmountDismissListener(this));
	    			alertBuilder.show();
	    		} else if (this.owner.balance < amount) {
	    			alertBuilder.setMessage("잔액이 부족합니다.");
	    			alertBuilder.setNegativeButton("닫기", new BalanceShortDismissListener(this));
	    			alertBuilder.show();
	    		} else if (this.owner.transferIdEdit.getText().toString().equals("")) {
	    			alertBuilder.setMessage("이체회원을 선택해 주세요");
	    			alertBuilder.setNegativeButton("닫기", new MemberMissingDismissListener(this));
	    			alertBuilder.show();
	    		} else if (this.owner.pinEdit.getText().toString().equals("")) {
	    			alertBuilder.setMessage("E-Pin을 입력해 주세요");
	    			alertBuilder.setNegativeButton("닫기", new PinMissingDismissListener(this));
	    			alertBuilder.show();
	    		} else if (this.owner.verifyNoEdit.getText().toString().equals("")) {
	    			alertBuilder.setMessage("인증번호를 입력해 주세요");
	    			alertBuilder.setNegativeButton("닫기", new VerifyNoMissingDismissListener(this));
	    			alertBuilder.show();
	    		} else {
	    			// Reached only after all five checks pass.
	    			alertBuilder.setTitle(R.string.app_name);
	    			alertBuilder.setMessage("BTC 이체신청을 하시겠습니까?");
	    			alertBuilder.setPositiveButton("확인", new ConfirmTransferListener(this, amount));
	    			alertBuilder.setNegativeButton("취소", new DismissClickListener2(this));
	    			alertBuilder.show();
	    		}
	    		break;
		}
	}
}
