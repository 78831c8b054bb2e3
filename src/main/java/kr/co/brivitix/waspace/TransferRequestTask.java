/*
 * Posts a transfer request built from the confirmed amount and the transfer fragment's member id,
 * coin type and transfer type, then reports the outcome in a toast. The fragment is reached
 * through the listener chain owner.owner.fragment.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

final class TransferRequestTask extends AsyncTask {

  private final String amount;
  final TransferConfirmListener owner;

	TransferRequestTask(TransferConfirmListener owner, String amount) {
    this.owner = owner;
    this.amount = amount;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		
		String param = 
      "send_amt=" + amount + 
      "&transfer_id=" + owner.owner.fragment.memberId + 
			"&coin_gubun=" + owner.owner.fragment.coinGubun +
			"&transfer_gubun=" + owner.owner.fragment.transferGubun;

		return GlobalUtil.postRequest("http://app.example/android/mycoin_transfer_process.asp", param);
	}

	@Override
	protected final void onPostExecute(Object objResult) {

    String result = (String) objResult;

    // An empty response is treated as a failed request.
    if (result.equals("")) {
      Toast.makeText(owner.owner.fragment.activity, "이체신청실패", Toast.LENGTH_SHORT).show();
    } else {
      try {
        JSONArray data = new JSONArray(result);

        // The reply is a JSON array whose first object carries rescode and resmsg. "0000" means
        // success, after which the transfer screen is popped off the back stack.
        JSONObject obj = data.getJSONObject(0);
        String rescode = obj.getString("rescode");
        String resMsg = obj.getString("resmsg");

        if (rescode.equals("0000")) {
          Toast.makeText(owner.owner.fragment.activity, "정상적으로 이체신청이 완료되었습니다.", Toast.LENGTH_SHORT).show();
          owner.owner.fragment.getFragmentManager().popBackStack();
        } else {
          Toast.makeText(owner.owner.fragment.activity, "이체신청실패\n" + resMsg, Toast.LENGTH_SHORT).show();
        }
      } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(owner.owner.fragment.activity, "이체신청실패", Toast.LENGTH_SHORT).show();
      }
    }
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
