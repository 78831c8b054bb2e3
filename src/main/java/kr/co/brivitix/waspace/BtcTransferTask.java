/*
 * Sends a transfer request in the background with the confirmed amount and the recipient number,
 * PIN and verification number read from the form reached through owner.owner.owner. On the UI
 * thread, rescode "0000" shows a success toast, pops the parent fragment's back stack and opens
 * screen 24 on tab 0 through Main. Any other code shows a toast with the server's resmsg.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

final class BtcTransferTask extends AsyncTask<Object, Object, Object> {
	private final Double amount;
	final ConfirmTransferListener owner;

	BtcTransferTask(ConfirmTransferListener owner, Double amount) {
	this.owner=owner;
		this.amount = amount;
	    }

	@Override
	protected final Object doInBackground(Object... arg0) {
		// The Double is turned into text by string concatenation, e.g. 0.5 gives send_amt=0.5.
		String params = "send_amt="+this.amount;
		params += "&d_no_rec="+owner.owner.owner.memberNo; //입금자번호
    	// Encoded so that characters such as & or = in the entered text stay inside their own
    	// field.
    	params += "&epin="+URLEncoder.encode(owner.owner.owner.pinEdit.getText().toString());
    	params += "&authno="+URLEncoder.encode(owner.owner.owner.verifyNoEdit.getText().toString());
    	String postUrl = "https://app.example/android/btc_transfer_process.asp";
		return GlobalUtil.postRequest(postUrl,params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String results = (String)result;
		boolean isempty = results.equals("");
    	try {
    		if(!isempty){
    			JSONObject jsonobj = null;
				// The reply may be a JSON array, whose first object is used, or a single object.
				if(results.indexOf("[") == 0) {
					JSONArray json = new JSONArray(results);
					jsonobj = json.getJSONObject(0);	
				}else{
					jsonobj = new JSONObject(results);
				}
				
				String rescode = jsonobj.getString("rescode");
				String resmsg = jsonobj.getString("resmsg");
			
				//처리응답코드 : '0000'=처리완료
	    		if(rescode.equals("0000")){
	    			Toast.makeText(owner.owner.owner.activity, "정상적으로 처리되었습니다.", Toast.LENGTH_SHORT).show();
	    			owner.owner.owner.getParentFragment().getFragmentManager().popBackStack();

	    			Bundle args = new Bundle();
	    		    args.putInt("tabIndex", 0);
	    		    ((Main)owner.owner.owner.activity).showFragmentWithArgs(24, args);
	    		}else{
	    			Toast.makeText(owner.owner.owner.activity, "출금신청실패\n"+resmsg, Toast.LENGTH_SHORT).show();
	    		}
    		}
    	} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(owner.owner.owner.activity, "출금신청실패", Toast.LENGTH_SHORT).show();
		} 
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
