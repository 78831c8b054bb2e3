/*
 * Builds the BTC withdrawal form and holds the state its listeners and tasks share: balance,
 * minimum amount, registered address and input views. onCreateView wires the listeners and starts
 * BalanceLoadTask2. The missing-address notice needs both a finished load and a visible tab, so
 * warnAddressMissing is called from both places and acts on whichever happens last.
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

public final class WithdrawBtcFragment extends Fragment {
	View rootView;
	Main activity;
	double balance = 0.00D;
	int pendingCount = 0;
	int retryCount = 0;
	/**
	 * Used as the displayed fee, as the inclusive lower bound for requests, and as the amount
	 * subtracted for the payout view.
	 */
	double minAmount = 0.001D;
	DecimalFormat decimalFormat;
	NumberFormat numberFormat = NumberFormat.getNumberInstance();
	EditText requestAmountEdit;
	EditText epinEdit;
	EditText verifyNoEdit;
	EditText addressEdit;
	String extraText = "";
	String registeredAddress = "";
	/**
	 * Allows up to eight fraction digits with no grouping, so 0.001 prints as "0.001" and 2 prints
	 * as "2".
	 */
	String decimalPattern = "#.########";
	boolean visibleToUser = false;
	boolean addressLoaded = false;
	TextView usableAmountView;
	TextView payAmountView;
	TextView feeView;
	View.OnClickListener clickListener = new WithdrawBtcClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.withdrawal_btc, container, false);
		// The host activity must be Main, because the listeners call its showFragmentWithArgs.
		activity = (Main)this.getActivity();
		// Reset so that a recreated view waits for its own load before warning.
		addressLoaded = false;
		usableAmountView = (TextView)rootView.findViewById(R.id.tv_usable_amt);
		payAmountView = (TextView)rootView.findViewById(R.id.tv_pay_amt);
		feeView = (TextView)rootView.findViewById(R.id.tv_fee);
		requestAmountEdit = (EditText)rootView.findViewById(R.id.edt_request_amt);
		epinEdit = (EditText)rootView.findViewById(R.id.edt_epin);
		verifyNoEdit = (EditText)rootView.findViewById(R.id.edt_verify_no);
		addressEdit = (EditText)rootView.findViewById(R.id.bitcoin_address_out);
		decimalFormat = new DecimalFormat(decimalPattern);
		feeView.setText(decimalFormat.format(minAmount));
		requestAmountEdit.setOnFocusChangeListener(new AmountFocusChangeListener2(this));

		Button requestVNBtn = (Button)rootView.findViewById(R.id.btn_request_verifyno);
		requestVNBtn.setOnClickListener(clickListener); 
		
		Button submitBtn = (Button)rootView.findViewById(R.id.btnRequest);
		submitBtn.setOnClickListener(clickListener); 
		
		BalanceLoadTask2 task = new BalanceLoadTask2(this);
		
		task.execute(new Void[]{null, null, null});
		return rootView;
	}
	
	void warnAddressMissing() {
		// An empty registeredAddress after a load means no address is registered. Before any load,
		// including before the view exists, nothing is shown and activity is not touched.
		if(addressLoaded && registeredAddress.equals("")) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setOnKeyListener(new BackKeyListener(this));
			dialog.setMessage("비트코인 출금주소가 등록되어 있지 않습니다.\n출금주소 등록 후 거래가 가능합니다.");
			dialog.setNegativeButton("닫기", new CloseNoticeListener(this));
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
