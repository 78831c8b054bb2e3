/*
 * Holds the BTC transfer form: balance display, amount, recipient, E-Pin and verification number.
 * On view creation it binds the fields, attaches one shared click listener to the three buttons
 * and a focus listener to the amount field, and starts a background balance load. Member search
 * results come back under request code 1. They set the member number and show the member's name.
 * When a parent tab fragment is present, activity launches go through it so that results reach
 * this child.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class TransferFragment extends Fragment {
	
	View rootView;
	
	Activity activity;
	TextView balanceText;
	EditText amountEdit;
	EditText transferIdEdit;
	EditText pinEdit;
	EditText verifyNoEdit;
	
	DecimalFormat amountFormat;	
	/**
	 * Starts at 0 and is compared against requested amounts here and in the click listener.
	 */
	double balance = 0d;
	int pendingRequests = 0;	
	int selectedIndex = 0;
	double tolerance = 0.0005;
	NumberFormat numberFormat = NumberFormat.getNumberInstance();
	
	String memberName = "";
	/**
	 * Allows up to eight fraction digits, matching the eight-digit limit in checkRequestAmount.
	 */
	String amountPattern = "#.########";
	/**
	 * Set from the "d_no" extra of the member search result.
	 */
	String memberNo = "";
	
	View.OnClickListener buttonListener = new TransferClickListener(this);
	
	void requestVerifyNo() {
		BtcVerifyNoRequestTask task = new BtcVerifyNoRequestTask(this);
		task.execute(null, null, null);
	}
	
	// 소수점 이하 8자리 초과 또는 잔액 초과 시 경고
	void checkRequestAmount(String amountStr) {
		// For example, "0.123456789" has nine digits after the point and brings up the amount
		// error.
		if (amountStr.contains(".") && amountStr.substring(amountStr.indexOf(".") + 1).length() > 8) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
			alertBuilder.setMessage("신청금액오류");
			alertBuilder.setNegativeButton("닫기", new BtcResetAmountAlertListener(this));
			alertBuilder.show();
		} else {
			// Commas are removed before parsing, so "1,000.5" is read as 1000.5. Empty text, or text
			// such as "." that is no number, counts as 0, and 0 skips the balance check.
			double amount;
			try {
				amount = Double.valueOf(amountStr.equals("") ? "0" : amountStr.replace(",", ""));
			} catch (NumberFormatException e) {
				amount = 0d;
			}
			// For example, with a balance of 1.5, "2" shows the shortage alert and "0" shows
			// nothing.
			if (amount > 0d && this.balance < amount) {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
				alertBuilder.setMessage("잔액이 부족합니다.");
				alertBuilder.setNegativeButton("닫기", new BtcResetAmountListener(this));
				alertBuilder.show();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1) {
			if(resultCode == Activity.RESULT_OK) {
				this.memberNo = data.getStringExtra("d_no");
				this.transferIdEdit.setText(data.getStringExtra("d_name_h"));
			}
		}
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.transfer_btc, container, false);
		
		// Cached so that listeners can build dialogs and intents from it.
		this.activity = this.getActivity();

		this.amountFormat = new DecimalFormat(this.amountPattern);

		this.balanceText = (TextView)this.rootView.findViewById(R.id.tv_usable_amt);
		this.amountEdit = (EditText)this.rootView.findViewById(R.id.edt_request_amt);
		this.transferIdEdit = (EditText)this.rootView.findViewById(R.id.edt_transfer_id);
		this.pinEdit = (EditText)this.rootView.findViewById(R.id.edt_epin);
		this.verifyNoEdit = (EditText)this.rootView.findViewById(R.id.edt_verify_no);

		this.amountEdit.setOnFocusChangeListener(new BtcAmountFocusListener(this));

		((Button)this.rootView.findViewById(R.id.btn_search_member)).setOnClickListener(this.buttonListener);
		((Button)this.rootView.findViewById(R.id.btn_request_verifyno)).setOnClickListener(this.buttonListener);
		((Button)this.rootView.findViewById(R.id.btnRequest)).setOnClickListener(this.buttonListener);
		
		BtcBalanceTask task = new BtcBalanceTask(this);
		task.execute(null, null, null);

		return this.rootView;
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Registers this fragment's hash with the parent first, so that the parent's
		// onActivityResult can find this child again.
		if (this.getParentFragment() instanceof SudangTabsFragment) {
			final SudangTabsFragment parent = (SudangTabsFragment)this.getParentFragment();
			parent.registerRequest(requestCode, this.hashCode());
			this.getParentFragment().startActivityForResult(intent, requestCode);
		} else {
			// Without that parent, the normal fragment path delivers the result straight to this
			// fragment.
			super.startActivityForResult(intent, requestCode);
		}
	}
}
