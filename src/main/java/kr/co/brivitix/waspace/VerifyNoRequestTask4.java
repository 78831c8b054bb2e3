/*
 * Asks the server to send a withdrawal verification number by email. It shows a toast when the
 * request starts and another with the server's resmsg when it finishes. No fragment state is
 * changed.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VerifyNoRequestTask4 extends AsyncTask<Void, Object, Object> {
	final WithdrawBtcFragment fragment;
	VerifyNoRequestTask4(WithdrawBtcFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Void[] paramArray) {

		return GlobalUtil.postRequest("http://app.example/android/requestVerifyNo.asp",  "auth_gubun=withdrawal&auth_media=email");
	}

	@Override
	protected final void onPostExecute(Object response) {
		String result = (String)response;
		try {
			JSONArray jsonArray = new JSONArray(result);
			// Only the first array element is read. A reply that cannot be parsed is printed, and
			// no second toast appears.
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			Toast.makeText(fragment.getActivity(), jsonObject.getString("resmsg"), Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		Toast.makeText(fragment.getActivity(), "인증번호를 요청중입니다.", Toast.LENGTH_SHORT).show();
	}
}
