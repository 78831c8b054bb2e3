/*
 * Asks the server to email a withdrawal verification number. It shows a progress toast before the
 * request and the server's resmsg after it.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BtcVerifyNoRequestTask extends AsyncTask<Object, Object, Object> {
	final TransferFragment owner;

	BtcVerifyNoRequestTask(TransferFragment owner) {
		this.owner=owner;
		}

	@Override
	protected final Object doInBackground(Object... arg0) {
		String params = "auth_gubun=withdrawal&auth_media=email";
    	String postUrl = "https://app.example/android/requestVerifyNo.asp";
		return GlobalUtil.postRequest(postUrl, params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String results = (String)result;
		
		 
		 try {
				// Expects a JSON array whose first object holds resmsg. That message is shown
				// whatever the outcome, and a reply that fails to parse is only logged, with no
				// toast.
				JSONArray json = new JSONArray(results);
				JSONObject replyJson = json.getJSONObject(0);
				
				Toast.makeText(owner.getActivity(), replyJson.getString("resmsg"), Toast.LENGTH_SHORT).show();
			
		 } catch (JSONException e) {
			e.printStackTrace();
		} 

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		
		Toast.makeText(owner.getActivity(), "인증번호를 요청중입니다.", Toast.LENGTH_SHORT).show();
	}
}
