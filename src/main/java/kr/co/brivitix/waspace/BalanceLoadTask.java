/*
 * Fetches a balance in the background, then on the UI thread shows it, stores it in the owning
 * fragment, clears the amount field to "0" and focuses it.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BalanceLoadTask extends AsyncTask<Object,Integer,Object> {
	final SalesAddFragment owner;
	BalanceLoadTask(SalesAddFragment owner){this.owner=owner;}
	@Override
    protected Object doInBackground(Object... params) {
        String postData="coin_gubun=CW";
        // The server's response string is passed straight to onPostExecute.
        return GlobalUtil.postRequest("https://app.example/android/getMyCoinInfo.asp",postData);
    }
    
	@Override
	protected void onPostExecute(Object result) {
		
		String resultString=(String)result;
		// An empty response leaves the balance at its previous value, which is 0 on first load.
		if (resultString.length()>0) {
	        try
	        {
	          JSONArray root=new JSONArray(resultString);
	          // The balance is read from the second element of the returned array, index 1.
	          JSONObject row=root.getJSONObject(1);
	          // 보유잔액을 구한다.
	          owner.balanceView.setText(owner.decimalFormat.format(row.getDouble("balance")));
	          owner.balance=row.getDouble("balance");
	          // 신청금액 초기화
	          owner.amountField.setText("0");
	          // 커서넣기
	          owner.amountField.requestFocus();
	        } catch (JSONException e) {
	        	// A parse failure is only logged, and the screen keeps its old values.
	        	e.printStackTrace();
	        }
		}
	}
	@Override
	protected void onPreExecute() {
	 super.onPreExecute();
	}
	
   
}
