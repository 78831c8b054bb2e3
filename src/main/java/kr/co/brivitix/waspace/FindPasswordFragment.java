/*
 * Shows the find-password form and holds the state the request flow shares. onCreateView inflates
 * the layout, binds the three text fields and two gubun radios, and attaches
 * FindPasswordClickListener to the OK button. FindPasswordTask later reads these fields and domain
 * and writes resultCode and resultMessage, which ResultDialogListener checks.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class FindPasswordFragment extends Fragment {
	Intent loginIntent;
	
	EditText userIdField;
	EditText nameField;
	EditText phoneField;
	RadioGroup gubunGroup;
	RadioButton firstGubunRadio;
	RadioButton secondGubunRadio;
	
	String domain;
	
	View rootView;
	
	/**
	 * Stays empty until a reply is parsed; "0000" is the success code ResultDialogListener acts
	 * on.
	 */
	String resultCode = "";
	String resultMessage = "";
	
	View.OnClickListener okListener = new FindPasswordClickListener(this);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.find_password, container, false);

		domain = "app.example";

		userIdField = (EditText) rootView.findViewById(R.id.userid);
		nameField = (EditText) rootView.findViewById(R.id.name);
		phoneField = (EditText) rootView.findViewById(R.id.hp);
		gubunGroup = (RadioGroup) rootView.findViewById(R.id.gubunGroup);
		firstGubunRadio = (RadioButton) rootView.findViewById(R.id.gubun_1);
		secondGubunRadio = (RadioButton) rootView.findViewById(R.id.gubun_2);
		
		rootView.findViewById(R.id.btn_ok).setOnClickListener(okListener);
		
		return rootView;
	}

}
