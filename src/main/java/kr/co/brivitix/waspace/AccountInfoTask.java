/*
 * Loads the current coin account for the withdraw screen. The worker thread posts the fragment's
 * coinType, and onPostExecute runs on the UI thread and fills the balance and account views from
 * the reply. It also stores the numeric balance in fragment.balance and clears the amount and
 * jumin inputs. That stored balance is what AmountTextWatcher2 and RequestClickListener later
 * check amounts against.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AccountInfoTask extends AsyncTask {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final MyCoinWithdrawFragment fragment;
	
	/* Constructors
	---------------------------------------------------------*/

	AccountInfoTask(MyCoinWithdrawFragment mcwf) {
		this.fragment = mcwf;
	}

	/* Protected Methods
	---------------------------------------------------------*/
	
	@Override
	protected final Object doInBackground(Object... params) {
		
		String urlStr = "https://" + "app.example" + "/android/getMyCoinInfo.asp";
		// onCreateView sets coinType before it calls execute, so the value is already in place
		// when it is read here.
		String postStr = "coin_gubun=" + fragment.coinType;
		
		return GlobalUtil.postRequest(urlStr, postStr);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		
		String res = (String) result;

		// An empty reply leaves every view and fragment.balance as they were.
		if (res.length() > 0) {
			try {
				
				JSONArray jsonArray = new JSONArray(res);

				// The account record sits at index 1 of the reply array, and index 0 is not read.
				JSONObject json = jsonArray.getJSONObject(1);

				// 가용금액
				fragment.usableAmountText.setText(json.getString("balance"));

				// 잔액
				fragment.balanceText.setText(json.getString("balance"));
				
				// 계좌정보
				fragment.accountText.setText(json.getString("b_name") + " / " 
						+ json.getString("b_idno") + " / " + json.getString("b_owner"));
				// Commas are stripped before parsing, so "1,234,567" becomes 1234567. Going
				// through Double and then longValue truncates any decimal part.
				fragment.balance = Double.valueOf(json.getString("balance")
						.replace(",", "")).longValue();

				fragment.amountEdit.setText("0");
				fragment.juminEdit1.setText("");
				fragment.juminEdit2.setText("");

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
