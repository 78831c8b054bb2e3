/*
 * Shows the coin transfer form: an amount field, a recipient field filled from a member search,
 * and labels for the usable amount, the entered amount and the remaining balance. onCreateView
 * reads the coin and transfer type from its arguments, wires up AmountTextWatcher and
 * CoinTransferClickListener, and starts CoinInfoTask. The listeners and tasks read balance,
 * minAmount, unitAmount, reservedAmount and memberId directly from these package-private fields.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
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

public final class CoinTransferFragment extends Fragment {

	/**
	 * Both the amount watcher and the request check subtract from this; it starts at 0.
	 */
	long balance = 0;
	/**
	 * With these defaults, CoinTransferClickListener refuses requests below 10000 or not a
	 * multiple of 10000.
	 */
	int minAmount = 10000;
	int unitAmount = 10000;
	int reservedAmount = 0;

	View view;

  Activity activity;

	NumberFormat numberFormat = NumberFormat.getNumberInstance();

	String coinGubun = "";
  String transferGubun = "";
  String memberId = "";

	EditText transferInfoInput;
	EditText payAmountInput;

	TextView usableAmountView;
	TextView payAmountView;
	TextView balanceView;

	/**
	 * A single listener serves both the member search and the request buttons, switching on the
	 * view id.
	 */
	View.OnClickListener clickListener = new CoinTransferClickListener(this);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
    this.view = inflater.inflate(R.layout.mycoin_transfer, container, false);

    this.activity = getActivity();

		Bundle bundle = getArguments();
		// getArguments must be non-null here, and a missing key leaves the value null.
		coinGubun = bundle.getString("coin_gubun");
    transferGubun = bundle.getString("transfer_gubun");

    this.usableAmountView = ((TextView) view.findViewById(R.id.tv_usable_amt));
    this.payAmountView = ((TextView) view.findViewById(R.id.tv_pay_amt));
    this.balanceView = ((TextView) view.findViewById(R.id.tv_balance));
    this.payAmountInput = (EditText) view.findViewById(R.id.edtPayAmt);
    this.transferInfoInput = (EditText) view.findViewById(R.id.edt_transfer_info);

    this.payAmountInput.addTextChangedListener(new AmountTextWatcher(this));

    view.findViewById(R.id.btn_member_search).setOnClickListener(clickListener);
    ((Button) view.findViewById(R.id.btnRequest)).setOnClickListener(clickListener);

    this.payAmountInput.requestFocus();

		new CoinInfoTask(this).execute(null, null, null);

		return this.view;
	}

  /**
   * Takes digits only: "1234567" gives "1,234,567" and an empty string gives an empty string. Any
   * other character makes Long.parseLong throw.
   */
  public static String formatAmount(String amt) {
      if (amt.length() == 0) {
        return "";
      }

      long val = Long.parseLong(amt);

      DecimalFormat formatter = new DecimalFormat("###,###");

      return formatter.format(val);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    switch (requestCode) {
      case 1:
        if (resultCode == Activity.RESULT_OK) {
          // The bare member id is kept for the request, while the field shows the id followed by
          // the name.
          this.memberId = intent.getStringExtra("d_uid");
          transferInfoInput.setText(intent.getStringExtra("d_uid") + " "
                                         + intent.getStringExtra("d_name_h"));
        }
        break;
      default:
        break;
    }
  }

  @Override
  public final void startActivityForResult(Intent intent, int requestCode) {
    // Inside CoinTabsFragment, the request is registered under this fragment's hashCode and
    // started from the parent, which receives the result and forwards it here. Otherwise the
    // normal fragment path is used.
    if (this.getParentFragment() instanceof CoinTabsFragment) {
      ((CoinTabsFragment)this.getParentFragment()).registerRequest(requestCode, this.hashCode());
      this.getParentFragment().startActivityForResult(intent, requestCode);
	  } else {
      super.startActivityForResult(intent,  requestCode);
    }
  }
}
