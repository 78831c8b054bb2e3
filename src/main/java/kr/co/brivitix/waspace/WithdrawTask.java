/*
 * Sends the confirmed withdrawal and reports the outcome. The worker thread posts the amount, the
 * two jumin fields joined with no separator, and coinType, all reached through the listener chain
 * back to the fragment. On the UI thread, the first record's rescode decides the result. Success
 * shows a toast and pops the fragment off the back stack; failure shows a toast with resmsg.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

final class WithdrawTask extends AsyncTask {

	/* Instance Variables
	---------------------------------------------------------*/
	
	final ConfirmWithdrawListener confirmListener;
	private final String amount;

	/* Constructors
	---------------------------------------------------------*/

	WithdrawTask(ConfirmWithdrawListener cwl, String amt) {
		this.confirmListener = cwl;
		this.amount = amt;
	}

	/* Protected Methods
	---------------------------------------------------------*/

	@Override
	protected final Object doInBackground(Object... params) {
		
		String urlStr = "https://" + "app.example" + "/android/mycoin_withdraw_process.asp";

		// send_amt is the comma-free string that RequestClickListener validated.
		String postStr = "send_amt=" + amount + "&jumin_no=" + confirmListener.requestListener.fragment.juminEdit1.getText().toString() + confirmListener.requestListener.fragment.juminEdit2.getText().toString()
				+ "&coin_gubun=" + confirmListener.requestListener.fragment.coinType;


		return GlobalUtil.postRequest(urlStr, postStr);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		
		String json = (String) result;
		
		if (!json.equals("")) {
			
			try {
				
				JSONArray jsonArray = new JSONArray(json);

				String rescode = "";
				String resmsg = "";

				// Unlike the two info tasks, this reply carries its result record at index 0.
				JSONObject res = jsonArray.getJSONObject(0);

				rescode = res.getString("rescode");
				resmsg = res.getString("resmsg");

				// Only "0000" counts as success. For any other code, resmsg is shown and the
				// fragment stays open.
				if (rescode.equals("0000")) {
					
					Toast.makeText(confirmListener.requestListener.fragment.activity, "정상적으로 출금신청이 완료되었습니다.", Toast.LENGTH_SHORT).show();
					confirmListener.requestListener.fragment.getFragmentManager().popBackStack();
					
				} else {
					
					Toast.makeText(confirmListener.requestListener.fragment.activity, "출금신청실패\n" + resmsg, Toast.LENGTH_SHORT).show();
				}
				
			} catch (Exception e) {
				// Parse errors or missing keys are only printed, and no toast appears.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
