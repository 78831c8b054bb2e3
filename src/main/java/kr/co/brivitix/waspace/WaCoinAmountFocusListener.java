package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class WaCoinAmountFocusListener implements View.OnFocusChangeListener {
	final WaCoinTransferFragment owner;
	
	WaCoinAmountFocusListener(WaCoinTransferFragment owner2) {
		owner = owner2;
		}

	@Override
	//신청금액에 대해 소수점 8째자리까지만 입력하도록 
		public final void onFocusChange(View v, boolean hasFocus) {
			if(!((EditText)v).hasFocus()) {
			String amountText = ((EditText)v).getText().toString();
			
			// Counts the characters after the first '.'. For example, "0.123456789" has nine and
			// raises the error alert; an amount without a '.' has none.
			if(amountText.indexOf(".") >= 0 && amountText.substring(amountText.indexOf(".")+1).length() > 8) {
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
				builder.setMessage("신청금액오류");
				builder.setNegativeButton("닫기", new InvalidAmountDialogListener(owner));
				builder.show();
			}else{
				// An empty field counts as 0, and commas are stripped, so "1,000.5" is checked as
				// 1000.5.
				String requestAmountString = amountText.equals("") ? "0" : amountText.replace(",", "");
				//잔액보다 큰지검사
				// An unreadable amount such as "." counts as 0 too.
				double requestAmount = 0;
				try {
					requestAmount = Double.valueOf(requestAmountString);
				} catch (NumberFormatException e) {
				}
				// Zero skips the balance check here; the submit handler reports a zero amount
				// itself.
				if(requestAmount > 0 && owner.usableAmount < requestAmount) {
					AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
					builder.setMessage("잔액이 부족합니다.");
					builder.setNegativeButton("닫기", new InsufficientAmountDialogListener(owner));
					builder.show();
				}
			}
}
}
}
