/*
 * Sends the confirmed conversion in the background, posting the amount, E-Pin, verification number
 * and supporter number. These values are read from SalesAddFragment, reached through the confirm
 * listener and its click listener. On the UI thread it reads rescode and resmsg from the reply. A
 * rescode of "0000" shows a success toast, pops the parent's back stack and calls
 * Main.showFragmentWithArgs; any other code, or any exception, shows a failure toast.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class SendProcessTask extends AsyncTask<Object,Integer,Object> {
    final ConfirmSendDialogListener owner;
    private final Double amount;
    SendProcessTask(ConfirmSendDialogListener owner,Double amount){this.owner=owner;this.amount=amount;}
    /**
     * Every Java platform must support UTF-8, so the catch only turns the checked exception into
     * an unchecked one.
     */
    private static String encode(Object value) {
      try {
        // String.valueOf gives the Double's Java text, so 1000.0 becomes "1000.0" and 0.5 becomes
        // "0.5" before encoding.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new IllegalStateException(e);
      }
    }
	@Override
    protected Object doInBackground(Object... params) {
      // 매출전환 요청
      String postData="send_amt="+encode(amount);
      // Field values are read on the background thread when the request is sent, not when it is
      // confirmed.
      postData+="&epin="+encode(owner.owner.owner.epinField.getText().toString());
      postData+="&verifyno="+encode(owner.owner.owner.verifyNoField.getText().toString());
      postData+="&supportor_dno="+encode(owner.owner.owner.supporterNo);
      return GlobalUtil.postRequest("https://app.example/android/btc_salesadd_process.asp",postData);
    }

	@Override
	protected void onPostExecute(Object result) {
		String resultString=(String)result;
		// An empty reply ends the method silently, with no toast.
		if (resultString.equals(""))
          return;
        try
        {
        	JSONObject row=null;
        	// Accepts either a JSON array, using its first element, or a bare JSON object.
        	if (resultString.indexOf("[")==0) {
        		JSONArray root=new JSONArray(resultString);
        		row=root.getJSONObject(0);
        	} else {
        		row=new JSONObject(resultString);
        	}	
          // 결과코드와 메시지
          String rescode=row.getString("rescode");
          String resmsg =row.getString("resmsg");
          // 0000: 성공
          if (rescode.equals("0000")) {
        	  Toast.makeText(owner.owner.owner.activity, "정상적으로 완료되었습니다.", Toast.LENGTH_SHORT).show();
        	  // Pops the back stack of the parent fragment's manager before opening the next
        	  // screen with a tabIndex argument of 1.
        	  owner.owner.owner.getParentFragment().getFragmentManager().popBackStack();
        	  Bundle bundle=new Bundle();
        	  bundle.putInt("tabIndex",1);
        	  ((Main)owner.owner.owner.activity).showFragmentWithArgs(24,bundle);
          } else {
        	  Toast.makeText(owner.owner.owner.activity, "등록실패\n"+resmsg, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        	// Parse errors, missing keys and failures in the success steps all end here.
        	e.printStackTrace();
        	Toast.makeText(owner.owner.owner.activity, "등록실패", Toast.LENGTH_SHORT).show();
        }
        
	}
	@Override
	protected void onPreExecute() {
	 super.onPreExecute();
	}
}
