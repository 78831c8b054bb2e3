/*
 * Builds the wa coin withdrawal form. It mirrors the BTC fragment but uses its own layout, a
 * 0.0005 minimum, and WithdrawClickListener, WithdrawAmountFocusListener, CoinInfoTask2 and
 * RequestVerifyNoTask. The amount checks live in onFocusLost rather than in a listener class.
 * warnAddressMissing shows its notice only once addressLoaded is set and registeredAddress is
 * empty.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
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

public final class WithdrawWaFragment extends Fragment {
	View rootView;
	Main activity;
	double balance = 0.000D;
	int pendingCount = 0;
	int retryCount = 0;
	/**
	 * Shown as the fee, used as the inclusive lower bound for requests, and subtracted to get the
	 * payout.
	 */
	double minAmount = 0.0005D;
	DecimalFormat decimalFormat;
	NumberFormat numberFormat = NumberFormat.getNumberInstance();
	EditText requestAmountEdit;
	EditText epinEdit;
	EditText verifyNoEdit;
	EditText addressEdit;
	String extraText = "";
	String registeredAddress = "";
	String decimalPattern = "#.########";
	boolean visibleToUser = false;
	boolean addressLoaded = false;
	TextView usableAmountView;
	TextView payAmountView;
	TextView feeView;
	View.OnClickListener clickListener = new WithdrawClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.withdrawal_wa, container, false);
		activity = (Main)this.getActivity();
		// Reset so a recreated view does not warn before new data arrives.
		addressLoaded = false;
		usableAmountView = (TextView)rootView.findViewById(R.id.tv_usable_amt);
		payAmountView = (TextView)rootView.findViewById(R.id.tv_pay_amt);
		feeView = (TextView)rootView.findViewById(R.id.tv_fee);
		requestAmountEdit = (EditText)rootView.findViewById(R.id.edt_request_amt);
		epinEdit = (EditText)rootView.findViewById(R.id.edt_epin);
		verifyNoEdit = (EditText)rootView.findViewById(R.id.edt_verify_no);
		// The address field uses the same bitcoin_address_out id as the BTC layout.
		addressEdit = (EditText)rootView.findViewById(R.id.bitcoin_address_out);
		decimalFormat = new DecimalFormat(decimalPattern);
		feeView.setText(decimalFormat.format(minAmount));
		requestAmountEdit.setOnFocusChangeListener(new WithdrawAmountFocusListener(this));

		Button requestVNBtn = (Button)rootView.findViewById(R.id.btn_request_verifyno);
		requestVNBtn.setOnClickListener(clickListener); 
		
		Button submitBtn = (Button)rootView.findViewById(R.id.btnRequest);
		submitBtn.setOnClickListener(clickListener); 
		
		new CoinInfoTask2(this).execute(new Void[]{null, null, null});
		return rootView;
	}
	
	void requestVerifyNo() {
		// A new task is created for each call, because an AsyncTask instance can run only once.
		new RequestVerifyNoTask(this).execute(null, null, null);
	}
	
	// 신청금액 입력란을 벗어날 때: 소수점 이하 8자리 초과, 최저금액 이하, 잔액 초과 시 경고
	void onFocusLost(String amountText) {
		// Digits are counted after the first point in the raw text, so "0.123456789" has nine
		// digits and gets the error dialog.
		if (amountText.contains(".") && amountText.substring(amountText.indexOf(".") + 1).length() > 8) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setMessage("신청금액오류");
			dialog.setNegativeButton("닫기", new ResetAmountsCloseListener(this));
			dialog.show();
		} else {
			// An unreadable amount such as "." counts as 0, as an empty one does.
			double withdrawAmount = 0;
			try {
				// Commas are stripped before parsing, so "1,000.5" reads as 1000.5. Zero or
				// negative results skip every check below.
				withdrawAmount = Double.valueOf(amountText.equals("") ? "0" : amountText.replace(",", ""));
			} catch (NumberFormatException e) {
			}
			if (withdrawAmount > 0) {
				// The bound is inclusive, so 0.0005 itself is rejected.
				if (withdrawAmount <= minAmount) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
					dialog.setMessage("신청금액이 너무 적습니다.");
					dialog.setNegativeButton("닫기", new ResetAmountsTooSmallListener(this));
					dialog.show();
				} else if (balance < withdrawAmount) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
					dialog.setMessage("잔액이 부족합니다.");
					dialog.setNegativeButton("닫기", new ResetAmountsInsufficientListener(this));
					dialog.show();
				} else {
					// With a balance of 0.01, entering 0.001 shows 0.0005 as the payout.
					payAmountView.setText(decimalFormat.format(withdrawAmount - minAmount));
				}
			}
		}
	}
	
	void warnAddressMissing() {
		// setUserVisibleHint may run before onCreateView. addressLoaded is false then, so activity
		// is never touched.
		if(addressLoaded && registeredAddress.equals("")) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setOnKeyListener(new BackKeyListener2(this));
			dialog.setMessage("wa 출금주소가 등록되어 있지 않습니다.\n출금주소 등록 후 거래가 가능합니다.");
			dialog.setNegativeButton("닫기", new DismissBackListener(this));
			dialog.show();
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The check runs each time the tab becomes visible, so the notice can appear again on
		// every return.
		if(isVisibleToUser) {
			visibleToUser = true;
			warnAddressMissing();
		} else {
			visibleToUser = false;
		}
		 
		super.setUserVisibleHint(isVisibleToUser);
		
	}
}
