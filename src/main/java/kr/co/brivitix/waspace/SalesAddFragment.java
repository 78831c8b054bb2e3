/*
 * Screen for a sales conversion request. It shows the balance loaded by BalanceLoadTask and takes
 * an amount, an E-Pin, a verification number and a supporter picked by search, which no check
 * requires. The balance field is shared state: BalanceLoadTask writes it, and the focus and click
 * checks read it, while the dialog listeners reset amountField. Activity launches go through an
 * override that defers to a SudangTabsFragment parent when there is one, and the supporter search
 * result returns through onActivityResult.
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

public final class SalesAddFragment extends Fragment {
	/**
	 * The available balance stays 0 until BalanceLoadTask succeeds, so until then every positive
	 * amount fails the balance checks.
	 */
	double balance;
	EditText amountField;
	/**
	 * Member number of the chosen supporter, sent by SendProcessTask; it is empty until a search
	 * returns.
	 */
	String supporterNo;
    String pendingText;
    int requestState;
    int requestCount;
    double lastAmount;
    TextView balanceView;
    EditText verifyNoField,supporterIdField;
    NumberFormat numberFormat=NumberFormat.getNumberInstance();
    DecimalFormat decimalFormat;
    /**
     * Allows up to eight fraction digits with no grouping, matching the eight-digit limit in
     * AmountFocusChangeListener.
     */
    String amountPattern;
    EditText epinField;
    View.OnClickListener buttonClickListener;
	Activity activity;
	View rootView;
    /* ********** */
    /* 생성자     */
    /* ********** */
    public SalesAddFragment(){
    	// Created in the constructor so that all three buttons share one listener instance.
    	buttonClickListener=new SalesAddClickListener(this);
    	pendingText="";
    	amountPattern="#.########";
    	balance=0;
    	requestState=0;
    	requestCount=0;
    	lastAmount=0;
    	supporterNo="";
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	// Request code 1 is the member search started by SalesAddClickListener.
    	if (requestCode == 1) {
    		// 후원인 검색에서 반환
    		if (resultCode == Activity.RESULT_OK) {
    			// Keeps the member number for the request and shows the name; a cancelled search
    			// leaves both unchanged.
    			supporterNo=data.getStringExtra("d_no");
    			supporterIdField.setText(data.getStringExtra("d_name_h"));
    		}
    	}	
    }
    // onCreateView
    @Override
    public final View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
    	rootView=inflater.inflate(R.layout.salesadd_btc, container, false);
    	activity=getActivity();
    	// Built before BalanceLoadTask starts, because the task's onPostExecute formats the
    	// balance with it.
    	decimalFormat=new DecimalFormat(amountPattern);
    	// 잔액
    	balanceView=(TextView)rootView.findViewById(R.id.tv_usable_amt);
    	// 신청금액 입력
    	amountField=(EditText)rootView.findViewById(R.id.edt_request_amt);
    	epinField=(EditText)rootView.findViewById(R.id.edt_epin);
    	verifyNoField=(EditText)rootView.findViewById(R.id.edt_verify_no);
    	supporterIdField=(EditText)rootView.findViewById(R.id.edt_supportor_id);
    	// amountField 포커스가 변했을 때
    	amountField.setOnFocusChangeListener(new AmountFocusChangeListener(this));
    	// 인증번호요청,신청,후원인검색 버튼 클릭 이벤트
    	Button btn=(Button)rootView.findViewById(R.id.btn_request_verifyno);
    	btn.setOnClickListener(buttonClickListener);
    	btn=(Button)rootView.findViewById(R.id.btnRequest);
    	btn.setOnClickListener(buttonClickListener);
    	btn=(Button)rootView.findViewById(R.id.btn_search_supportor_member);
    	btn.setOnClickListener(buttonClickListener);
    	// Loading 시작
    	new BalanceLoadTask(this).execute(null,null,null);
    	return rootView;
   	} 
	// startActivityForResult
    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
   		// Inside a SudangTabsFragment the parent makes the launch, after this request code is
   		// registered with this fragment's hashCode; otherwise the standard fragment launch is
   		// used.
   		if (this.getParentFragment() instanceof SudangTabsFragment) {
   			// 부모 프래그먼트를 통해 실행
   			((SudangTabsFragment)(this.getParentFragment())).registerRequest(requestCode,hashCode());
   			this.getParentFragment().startActivityForResult(intent,requestCode);
   		} else {
   			super.startActivityForResult(intent,requestCode);
   		}
    }
}
