/*
 * Posts coin_gubun=CW in the background. On the UI thread it writes the returned balance to
 * TransferFragment's balanceText and balance fields, then resets amountEdit to "0" and focuses it.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BtcBalanceTask extends AsyncTask<Object, Object, Object> {
	final TransferFragment owner;

	BtcBalanceTask(TransferFragment owner) {
		this.owner=owner;
		}

	@Override
	protected final Object doInBackground(Object... arg0) {
		String params = "coin_gubun=CW";
    	String postUrl = "https://app.example/android/getMyCoinInfo.asp";
		return GlobalUtil.postRequest(postUrl,params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String results = (String)result;
    	
		try {
			// An empty reply leaves the balance and the amount untouched.
			if(results.length() > 0) {
				JSONArray json = new JSONArray(results);
			
				// The balance is taken from the second array element; a shorter array or a missing
				// key throws JSONException, which is only logged.
				JSONObject acJson = json.getJSONObject(1);
				owner.balanceText.setText(owner.amountFormat.format(acJson.getDouble("balance")));
				owner.balance = acJson.getDouble("balance");
				owner.amountEdit.setText("0");
				owner.amountEdit.requestFocus();
				}
		} catch (JSONException e) {
			e.printStackTrace();
			}

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		}
}
