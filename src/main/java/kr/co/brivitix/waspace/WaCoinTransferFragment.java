/*
 * Builds the WACOIN transfer form. onCreateView finds the amount, recipient, E-Pin and
 * verification inputs, attaches one shared click listener to three buttons and a focus listener to
 * the amount field, and starts WaCoinBalanceTask to fill usableAmount. Helper listeners and tasks
 * read and write these package-private fields directly. The recipient comes back from MemberSearch
 * through onActivityResult, which stores the member number and shows the name.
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

public final class WaCoinTransferFragment extends Fragment {
	
	Activity activity;
	TextView usableAmountView;
	EditText requestAmountInput;
	EditText transferIdInput;
	EditText epinInput;
	EditText verifyNoInput;
	
	/**
	 * Zero until the balance task returns; validation compares request amounts against it.
	 */
	double usableAmount = 0;
	int selectedIndex = 0;
	int pageNumber = 0;
	double feeRate = 0.0005;
	View rootView;
	java.text.NumberFormat numberFormat = java.text.NumberFormat.getNumberInstance();
	String searchType = "";
	/**
	 * Up to eight fraction digits and no grouping, e.g. 1234.5 shows as 1234.5 and 0.123456789 as
	 * 0.12345679.
	 */
	String decimalPattern = "#.########";
	DecimalFormat amountFormat;
	String selectedMemberNo = "";
	
	View.OnClickListener clickListener = new TransferClickListener2(this);
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	 switch(requestCode) {
	 	case 1:
	 		// Any result other than Activity.RESULT_OK keeps the earlier selection.
	 		if (resultCode == Activity.RESULT_OK) {
	 		    // d_no is what WaCoinTransferTask sends as d_no_rec; d_name_h is only for display
	 		    // and the empty-recipient check.
	 		    selectedMemberNo = data.getStringExtra("d_no");
	 		    transferIdInput.setText(data.getStringExtra("d_name_h"));
	 		}
	 		break;
	 	}
	}
	
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.transfer_wacoin, container, false);
		
		activity = getActivity();
		amountFormat = new DecimalFormat(decimalPattern);
		
		usableAmountView = (TextView)rootView.findViewById(R.id.tv_usable_amt);
		requestAmountInput = (EditText)rootView.findViewById(R.id.edt_request_amt);
		transferIdInput = (EditText)rootView.findViewById(R.id.edt_transfer_id);
		epinInput = (EditText)rootView.findViewById(R.id.edt_epin);
		verifyNoInput = (EditText)rootView.findViewById(R.id.edt_verify_no);
		
		requestAmountInput.setOnFocusChangeListener(new WaCoinAmountFocusListener(this));
		
		Button btnSearchMember = (Button)rootView.findViewById(R.id.btn_search_member); 
		btnSearchMember.setOnClickListener(clickListener);
		
		Button btnVerifyRequest = (Button)rootView.findViewById(R.id.btn_request_verifyno); 
		btnVerifyRequest.setOnClickListener(clickListener);
		
		Button btnRequest = (Button)rootView.findViewById(R.id.btnRequest); 
		btnRequest.setOnClickListener(clickListener);
		
		new WaCoinBalanceTask(this).execute(new Void[]{null, null, null});
		
		return rootView;
	}

	@Override
	public final void startActivityForResult(Intent intent, int requestCode) {
	  // Inside MemberTabsFragment, the request code is registered with this fragment's hashCode
	  // and the parent starts the activity; elsewhere the normal Fragment path is used.
	  if (getParentFragment() instanceof MemberTabsFragment) {
	    ((MemberTabsFragment)this.getParentFragment()).registerRequest(requestCode, this.hashCode());
	    getParentFragment().startActivityForResult(intent, requestCode);
	  } else {
	    super.startActivityForResult(intent, requestCode);
	  }
	}
}
