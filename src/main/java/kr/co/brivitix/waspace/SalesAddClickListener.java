/*
 * Dispatches the form's three buttons by view ID: verification number request, submit, and
 * supporter member search. Submit validates in a fixed order (amount, balance, E-Pin, verification
 * number) and stops at the first failure with a one-button dialog. Only when all four checks pass
 * does a confirmation dialog hand the amount to ConfirmSendDialogListener.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class SalesAddClickListener implements View.OnClickListener {
    final SalesAddFragment owner;
    SalesAddClickListener(SalesAddFragment owner){this.owner=owner;}
	@Override
	public void onClick(View v) {
	       // One builder is made per click and is configured only by the branch that needs a
	       // dialog.
	       AlertDialog.Builder dlg=new AlertDialog.Builder(owner.activity);
	       switch (v.getId()) {
	       	// Starts the request right away with no field checks; the server's reply appears as a
	       	// toast.
	       	case R.id.btn_request_verifyno:  
	       		new VerifyNoRequestTask3(owner).execute(null,null,null);
	       		break;
	       	case R.id.btnRequest:
	             String amountText=owner.amountField.getText().toString();
	             Double amount;
	             try {
	               // Empty text counts as 0. Text that Double.valueOf rejects, such as "." or
	               // "1,000", also becomes 0 and shows the enter-amount prompt.
	               amount=Double.valueOf(amountText.equals("") ? "0" : amountText);
	             } catch (NumberFormatException e) {
	               // "." 처럼 숫자가 아닌 값은 금액 미입력으로 처리
	               amount=0d;
	             }
	             if (amount.doubleValue()==0) {
	               dlg.setMessage("신청금액을 입력해 주세요");
	               dlg.setNegativeButton("닫기", new AmountRequiredDialogListener(this));
	               dlg.show();
	             } else {
	               //매출차감신청금액 잔액보다 작아야 함
	               if(owner.balance < amount) {
	                 // Reached only when the balance is below the amount, for example a balance of
	                 // 10 and an amount of 10.5; an amount equal to the balance passes.
	                 dlg.setMessage("잔액이 부족합니다.");
	                 dlg.setNegativeButton("닫기", new InsufficientBalanceDialogListener(this));
	                 dlg.show();
	               } else {
	            	 // Only emptiness is checked here; the E-Pin value itself is sent to the
	            	 // server by SendProcessTask.
	            	 if (owner.epinField.getText().toString().equals("")) {
	              		dlg.setMessage("E-Pin을 입력해 주세요");
	            		dlg.setNegativeButton("닫기", new EpinRequiredDialogListener(this));
	            		dlg.show();
	            	 } else {
	            		 if(owner.verifyNoField.getText().toString().equals("")) {
	            			dlg.setMessage("인증번호를 입력해 주세요");
		            		dlg.setNegativeButton("닫기", new VerifyNoRequiredDialogListener(this));
		            		dlg.show();
	            		} else {
	            			 dlg.setTitle(R.string.app_name);
	            			 dlg.setMessage("매출전환을 하시겠습니까?");
	            			 // The parsed amount is frozen into the listener, so this value is
	            			 // sent even if the field changes before confirming.
	            			 dlg.setPositiveButton("확인", new ConfirmSendDialogListener(this,amount));
	            			 dlg.setNegativeButton("취소", new CancelDialogListener2(this));
	            			 dlg.show();
	            		}
	            	 }
	               }
	             }
	            break;
	       	// Starts MemberSearch with request code 1 through the fragment's override; the picked
	       	// member comes back in SalesAddFragment.onActivityResult.
	       	case R.id.btn_search_supportor_member:
	       		Intent intent=new Intent(owner.activity,MemberSearch.class);
	       		intent.putExtra("stype","S2");
	       		intent.putExtra("scope","child");
	       		owner.startActivityForResult(intent,1);
	       		break;
	       }
	}
}
