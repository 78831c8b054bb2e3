/*
 * Fetches the user's coin info for the withdrawal screen in the background and fills
 * WithdrawWaFragment from element 1 of the returned JSON array. It sets the shown usable amount,
 * the registered address and the numeric balance that the withdraw checks compare against, and
 * resets the request amount to 0.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CoinInfoTask2 extends AsyncTask<Object, Void, Object> {
    final WithdrawWaFragment fragment;

    CoinInfoTask2(WithdrawWaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String data = "coin_gubun=WC";
        return GlobalUtil.postRequest("https://app.example/android/getMyCoinInfo.asp", data);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String resultStr = (String) result;
        // An empty response leaves balance and registeredAddress unchanged, so the withdraw checks
        // use whatever values they held before.
        if (resultStr.length() > 0) {
            try {
                JSONArray dataObj = new JSONArray(resultStr);
                JSONObject resultObj = dataObj.getJSONObject(1);
                fragment.usableAmountView.setText(fragment.decimalFormat.format(resultObj.getDouble("balance")));
                fragment.registeredAddress = resultObj.getString("bitcoin_address");
                fragment.balance = resultObj.getDouble("balance");
                fragment.requestAmountEdit.setText("0");
                fragment.requestAmountEdit.requestFocus();
                // addressLoaded is set here, but warnAddressMissing runs from this task only when
                // the fragment is currently visible to the user.
                fragment.addressLoaded = true;
                if (fragment.visibleToUser) {
                    fragment.warnAddressMissing();
                }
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
