/*
 * Sends the confirmed BTC withdrawal and acts on the reply. The amount comes from the confirm
 * listener; E-PIN, verification number and address are read from the fragment's fields when the
 * task runs.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class WithdrawRequestTask extends AsyncTask<Void, Object, Object> {
	final ConfirmWithdrawListener2 parent;
	private final Double amount;
	WithdrawRequestTask(ConfirmWithdrawListener2 parent, Double amount) {
		this.parent = parent;
		this.amount = amount;
	}

	protected final Object doInBackground(Void[] paramArrayOfVoid) {
		// The Double is appended through its toString without encoding, so 0.5 gives
		// "send_amt=0.5". The text fields are URL-encoded.
		String post = "send_amt=" + amount;
	    post += "&epin=" + encodeParam(parent.parent.fragment.epinEdit.getText().toString());
	    post += "&verifyno=" + encodeParam(parent.parent.fragment.verifyNoEdit.getText().toString());
	    post += "&bitcoin_address=" + encodeParam(parent.parent.fragment.addressEdit.getText().toString());
		
		return GlobalUtil.postRequest("https://app.example/android/btc_withdrawal_process.asp", post);
	}

	@Override
	protected final void onPostExecute(Object response) {
		String result = (String) response;
		// An empty reply shows nothing at all.
		if (result.equals("")) {

		} else {
			JSONObject jObject;
			try {
				// The reply may be a JSON array, in which case its first object is used, or a bare
				// object.
				if (result.indexOf("[") == 0) {
					JSONArray jArray = new JSONArray(result);
					jObject = jArray.getJSONObject(0);
				} else {
					jObject = new JSONObject(result);
				}

				String rescode = jObject.getString("rescode");
				String resmsg = jObject.getString("resmsg");
				
				if (rescode.equals("0000")) {
					Toast.makeText(parent.parent.fragment.activity,  "정상적으로 출금신청이 완료되었습니다.", Toast.LENGTH_SHORT).show();

					// On rescode "0000" this pops the back stack of the parent fragment's manager,
					// then calls showFragmentWithArgs with 24. Here the argument key is spelled
					// "tabIndex".
					parent.parent.fragment.getParentFragment().getFragmentManager().popBackStack();
					Bundle arguments = new Bundle();
					arguments.putInt("tabIndex", 0);
					parent.parent.fragment.activity.showFragmentWithArgs(24, arguments);
				} else {
					Toast.makeText(parent.parent.fragment.activity,  "출금신청실패\n" + resmsg, Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				// Missing keys or text that cannot be parsed end up here and show a generic
				// failure toast.
				e.printStackTrace();
				Toast.makeText(parent.parent.fragment.activity,  "출금신청실패", Toast.LENGTH_SHORT).show();
			}

		}

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	private static String encodeParam(String value) {
		try {
			// Every Java platform must support UTF-8, so this checked exception is not expected in
			// practice.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
