/*
 * Asks the server to issue a verification number, showing a toast before the request and the
 * server's resmsg after it.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VerifyNoRequestTask3 extends AsyncTask<Object,Integer,Object> {
	final SalesAddFragment owner;
	VerifyNoRequestTask3(SalesAddFragment owner){this.owner=owner;}
	@Override
    protected Object doInBackground(Object... params) {
        // Fixed parameters; no form field is sent with this request.
        String  postData="auth_gubun=add_sales&auth_media=email";
        return GlobalUtil.postRequest("http://app.example/android/requestVerifyNo.asp", postData);
    }
	@Override
	protected void onPostExecute(Object result) {
			String resultString=(String)result;
			try {
				// The message is read from the first array element. An empty or non-JSON reply
				// throws JSONException, which is only logged, so no result toast appears.
				JSONArray root=new JSONArray(resultString);
				JSONObject row=root.getJSONObject(0);
				Toast.makeText(owner.getActivity(), row.getString("resmsg"), Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Toast.makeText(owner.getActivity(), "인증번호를 요청중입니다.", Toast.LENGTH_SHORT).show();
	}
}
