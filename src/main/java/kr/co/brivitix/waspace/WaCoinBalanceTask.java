/*
 * Posts coin_gubun=WC in the background. On the UI thread it stores the returned balance in
 * WaCoinTransferFragment's usableAmount, shows it through amountFormat, then resets and focuses
 * the request amount field.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WaCoinBalanceTask extends AsyncTask<Object, Object, Object> {
	final WaCoinTransferFragment owner;
	
	WaCoinBalanceTask(WaCoinTransferFragment owner2) {
		this.owner=owner2;
		}

	@Override
	protected final Object doInBackground(Object... arg0) {
		String params = "coin_gubun=WC";
    	String postUrl = "https://app.example/android/getMyCoinInfo.asp";
		
		return GlobalUtil.postRequest(postUrl,params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String results = (String)result;
    	
		try {
			if(results.length() > 0) {
				JSONArray json = new JSONArray(results);
			
				// Reads balance from the second array element; a shorter array or a missing key
				// throws JSONException, which is logged and leaves the fields as they were.
				JSONObject acJson = json.getJSONObject(1);
				owner.usableAmountView.setText(owner.amountFormat.format(acJson.getDouble("balance")));
				owner.usableAmount = acJson.getDouble("balance");
				owner.requestAmountInput.setText("0");
				// With focus here, the next focus loss runs WaCoinAmountFocusListener's checks
				// against the new balance.
				owner.requestAmountInput.requestFocus();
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
