/*
 * Checks the requested amount when its field loses focus. More than eight digits after the point
 * shows an amount error; otherwise a positive amount above the fragment's balance shows an
 * insufficient-balance message. Both dialogs reset the field to "0" when closed.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class AmountFocusChangeListener implements View.OnFocusChangeListener {
    
	final SalesAddFragment owner;
    AmountFocusChangeListener(SalesAddFragment owner){this.owner=owner;}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Reads focus from the view itself, so the checks run only when focus has been lost.
		if (!((EditText)v).hasFocus()) {
    	// AmountField 포커스를 잃었을때
    	// 금액과 소수점 자리 테스트
    	String amountString=((EditText)v).getText().toString();
    	// Everything after the first point counts, so "1.123456789" gives nine digits and trips
    	// the error, while "1.12345678" passes.
    	String decimalPlace=amountString.contains(".") ? amountString.substring(amountString.indexOf(".")+1) : "";
    	if (decimalPlace.length()>8) {
    		// 소수점 9자리 이상
    		AlertDialog.Builder dlg3=new AlertDialog.Builder(owner.activity);
    		dlg3.setMessage("신청금액오류");
    		dlg3.setNegativeButton("닫기", new DecimalErrorDialogListener(owner));
    		dlg3.show();
    	} else {
    		// 잔액 확인
        	String money;
        	double dMoney;
        	if ("".equals(amountString)) money="0";
        	else {
        		// Grouping commas are dropped before parsing, so "1,000" is checked as 1000.
        		money=amountString.replace(",","");
        	}
        	try {
        		dMoney=Double.valueOf(money).doubleValue();
        	} catch (NumberFormatException e) {
        		// "." 처럼 숫자가 아닌 값은 0으로 처리
        		dMoney=0;
        	}
        	// Zero and unparsable input skip the balance check; balance is the value
        	// BalanceLoadTask stored and stays 0 until that task returns.
        	if ((dMoney>0) && (owner.balance < dMoney)) {
    			AlertDialog.Builder dlg3=new AlertDialog.Builder(owner.activity);
    			dlg3.setMessage("잔액이 부족합니다.");
    			dlg3.setNegativeButton("닫기",new ResetAmountDialogListener(owner));
    			dlg3.show();
    		}
    	}
	   }	
	}
}
