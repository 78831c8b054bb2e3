/*
 * Asks the server to send a join verification number by email to authValue. onPreExecute shows a
 * "requesting" toast, doInBackground posts the request through GlobalUtil.postRequest, and
 * onPostExecute toasts the server's resmsg.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VerifyNoRequestTask extends AsyncTask {
	final MemberJoinFragment owner;
	private final String authValue;

	VerifyNoRequestTask(final MemberJoinFragment fragment, String authValue) {
		this.owner = fragment;
		this.authValue = authValue;
	}

	@Override
	protected final Object doInBackground(Object... nothing) {
		String urlString = "http://app.example/android/requestVerifyNo.asp";

		// auth_gubun and auth_media are fixed. Only the URL-encoded authValue varies, appended
		// last.
		String params = "auth_gubun=join&auth_media=email&auth_value=";
		try {
			params += URLEncoder.encode(this.authValue, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		GlobalUtil gu = (GlobalUtil) this.owner.mainActivity.getApplicationContext();
		return gu.postRequest(urlString, params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String value = (String) result;

		try {
            JSONArray jsonArray = new JSONArray(value);

            // The reply must be a JSON array, and only its first object is read. An empty array or
            // an object reply throws JSONException, which is only logged, so no result toast
            // appears.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String resmsg = jsonObject.getString("resmsg");
            Toast.makeText(this.owner.getActivity(), resmsg, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
        	e.printStackTrace();
        }
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		Toast.makeText(this.owner.getActivity(), "인증번호를 요청중입니다.", Toast.LENGTH_SHORT).show();
	}
}
