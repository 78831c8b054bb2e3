/*
 * Loads the balance and the registered bitcoin address for WithdrawBtcFragment off the main
 * thread, then copies them into the fragment's fields and views.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BalanceLoadTask2 extends AsyncTask<Void, Object, Object> {
	final WithdrawBtcFragment fragment;
	BalanceLoadTask2(WithdrawBtcFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Void[] paramArray) {

		return GlobalUtil.postRequest("https://app.example/android/getMyCoinInfo.asp", "coin_gubun=CW");
	}

	@Override
	protected final void onPostExecute(Object response) {
		String result = (String)response;
		// On an empty reply, or on a JSONException thrown before the flag is set, addressLoaded
		// stays false and no missing-address notice appears.
		if (result.length() > 0) {
			try {
				JSONArray jsonArray = new JSONArray(result);
				// Values come from the second array element, not the first.
				JSONObject jsonObject = jsonArray.getJSONObject(1);
				fragment.usableAmountView.setText(fragment.decimalFormat.format(jsonObject.getDouble("balance")));
				fragment.registeredAddress = jsonObject.getString("bitcoin_address");
				fragment.balance = jsonObject.getDouble("balance");
				fragment.requestAmountEdit.setText("0");
				fragment.requestAmountEdit.requestFocus();
				fragment.addressLoaded = true;
				// If the tab is not yet visible, setUserVisibleHint raises the notice later.
				if(fragment.visibleToUser) {
					fragment.warnAddressMissing();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
