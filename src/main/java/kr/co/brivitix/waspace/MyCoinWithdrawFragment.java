/*
 * Screen for requesting a coin withdrawal. onCreateView inflates the layout and binds the views.
 * It attaches AmountTextWatcher2 to the amount field and RequestClickListener to the request
 * button, then starts AccountInfoTask to load the balance. The helper classes read and write this
 * fragment's package-private fields directly. balance is filled by the task, and the watcher and
 * the request listener check amounts against it together with minAmount, unit and deduction.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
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

public final class MyCoinWithdrawFragment extends Fragment {
	
	/* Instance Variables
	---------------------------------------------------------*/

	TextView balanceText;
	TextView accountText;
	TextView usableAmountText;
	TextView payAmountText;
	EditText juminEdit1;
	EditText juminEdit2;
	EditText amountEdit;

	View rootView;
	Activity activity;
	
	String coinType = "";
	
	long balance = 0;
	
	/**
	 * RequestClickListener rejects amounts below minAmount or not a multiple of unit. Both balance
	 * checks also subtract deduction from balance.
	 */
	int minAmount = 10000;
	int unit = 10000;
	int deduction = 0;
	
	NumberFormat numberFormat = NumberFormat.getNumberInstance();
	
	View.OnClickListener requestClickListener = new RequestClickListener(this);

	/* Public Methods
	 ---------------------------------------------------------*/

	public static String formatAmount(String amountStr) {
		
		String result = "";
		long l = 0;

		// Empty input returns an empty string. Otherwise the digits are grouped by thousands, so
		// "1234567" becomes "1,234,567". Any non-digit text makes parseLong throw
		// NumberFormatException.
		if (amountStr.length() == 0) {
			return result;
		}

		l = Long.parseLong(amountStr);
		result = new DecimalFormat("###,###").format(l);
		
		return result;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.mycoin_withdraw, container, false);

		activity = getActivity();
		// Requires arguments containing coin_gubun. Both AccountInfoTask and WithdrawTask send
		// coinType to the server.
		coinType = getArguments().getString("coin_gubun");

		accountText = (TextView) rootView.findViewById(R.id.tv_account);
		usableAmountText = (TextView) rootView.findViewById(R.id.tv_usable_amt);
		payAmountText = (TextView) rootView.findViewById(R.id.tv_pay_amt);
		balanceText = (TextView) rootView.findViewById(R.id.tv_balance);

		amountEdit = (EditText) rootView.findViewById(R.id.edtPayAmt);
		juminEdit1 = (EditText) rootView.findViewById(R.id.edt_jumin1);
		juminEdit2 = (EditText) rootView.findViewById(R.id.edt_jumin2);

		amountEdit.addTextChangedListener(new AmountTextWatcher2(this));

		Button requestButton = (Button) rootView.findViewById(R.id.btnRequest);
		requestButton.setOnClickListener(requestClickListener);

		amountEdit.requestFocus();
		
		// Started only after every view is bound, because onPostExecute writes into those views.
		new AccountInfoTask(this).execute(new Void[] { null, null, null });

		return rootView;
	}
	
}
