/*
 * Fetches the coin balance for CoinTransferFragment. The worker thread posts coinGubun, and
 * onPostExecute shows the balance in both amount views, stores it as a long in
 * coinFragment.balance and resets the transfer inputs. The record is read from array index 1, as
 * in AccountInfoTask.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CoinInfoTask extends AsyncTask {

	/* Instance Variables
	 ---------------------------------------------------------*/

	final CoinTransferFragment coinFragment;

	/* Constructors
	 ---------------------------------------------------------*/

	CoinInfoTask(CoinTransferFragment fragment) {
		this.coinFragment = fragment;
	}

	/* Protected Methods
	 ---------------------------------------------------------*/

	@Override
	protected final Object doInBackground(Object... params) {
		String urlStr = "https://" + "app.example" + "/android/getMyCoinInfo.asp";
		String postStr = "coin_gubun=" + coinFragment.coinGubun;

		return GlobalUtil.postRequest(urlStr, postStr);
	}

	@Override
	protected final void onPostExecute(Object result) {

		String res = (String) result;
		
		// On an empty reply nothing is updated, and balance keeps its previous value.
		if (res.length() > 0) {
			try {
				JSONArray jsonArray = new JSONArray(res);

				JSONObject json = jsonArray.getJSONObject(1);

				// 가용금액
				coinFragment.usableAmountView
						.setText(json.getString("balance"));

				// 잔액
				coinFragment.balanceView.setText(json.getString("balance"));
				// Commas are removed before parsing. Parsing through Double accepts a decimal
				// part, which longValue then truncates.
				coinFragment.balance = Double.valueOf(json.getString("balance")
						.replace(",", "")).longValue();

				coinFragment.payAmountInput.setText("0");
				coinFragment.transferInfoInput.setText("");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
