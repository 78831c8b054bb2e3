/*
 * Sends the confirmed withdrawal request in the background and handles the server's reply. When
 * the task runs, it reads the E-Pin, verification number and address from the fragment through
 * owner.owner.fragment and URL-encodes them with the amount into the post body. If rescode is
 * "0000", it shows a completion toast, pops the parent fragment's back stack and calls
 * showFragmentWithArgs(24) with tabIndex 1. Otherwise it shows a toast with the server's resmsg.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

final class WithdrawTask2 extends AsyncTask<Object, Void, Object> {
    final ConfirmWithdrawListener3 owner;

    private final Double amount;

    WithdrawTask2(ConfirmWithdrawListener3 confirmWithdrawListener3, Double amount) {
        owner = confirmWithdrawListener3;
        this.amount = amount;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The amount goes through Double.toString, so 1500 is sent as 1500.0.
        String data = "send_amt=" + amount;
        // URLEncoder.encode without a charset uses the platform's default encoding.
        data += "&epin=" + URLEncoder.encode(owner.owner.fragment.epinEdit.getText().toString());
        data += "&verifyno=" + URLEncoder.encode(owner.owner.fragment.verifyNoEdit.getText().toString());
        data += "&bitcoin_address=" + URLEncoder.encode(owner.owner.fragment.addressEdit.getText().toString());
        return GlobalUtil.postRequest("https://app.example/android/wa_withdrawal_process.asp", data);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String resultStr = (String) result;
        if (!resultStr.equals("")) {
            try {
                JSONObject resultObj;
                // The reply may be a JSON array whose element 0 holds the result or a bare object;
                // only a leading '[' selects the array form.
                if (resultStr.indexOf("[") == 0) {
                    JSONArray dataObj = new JSONArray(resultStr);
                    resultObj = dataObj.getJSONObject(0);
                } else {
                    resultObj = new JSONObject(resultStr);
                }
                String resCode = resultObj.getString("rescode");
                String resMsg = resultObj.getString("resmsg");
                if (resCode.equals("0000")) {
                    Toast.makeText(owner.owner.fragment.activity, "정상적으로 출금신청이 완료되었습니다.", Toast.LENGTH_SHORT).show();
                    // The pop goes through the parent fragment's manager, not this fragment's own.
                    owner.owner.fragment.getParentFragment().getFragmentManager().popBackStack();
                    Bundle args = new Bundle();
                    // This key is tabIndex, while the back listeners use tab_index.
                    args.putInt("tabIndex", 1);
                    owner.owner.fragment.activity.showFragmentWithArgs(24, args);
                } else {
                    Toast.makeText(owner.owner.fragment.activity, "출금신청실패\n" + resMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // An empty reply or a parse failure shows no message to the user.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
