/*
 * Asks the server to send a verification number by email for a withdrawal. It shows a "requesting"
 * toast before the request, and afterwards shows the resmsg taken from element 0 of the response
 * array.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RequestVerifyNoTask extends AsyncTask<Object, Void, Object> {
    final WithdrawWaFragment fragment;

    RequestVerifyNoTask(WithdrawWaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String data = "auth_gubun=wa_withdrawal&auth_media=email";
        return GlobalUtil.postRequest("http://app.example/android/requestVerifyNo.asp", data);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String resultStr = (String) result;
        // A response that is not a JSON array, including an empty string, only logs the exception
        // and shows no message.
        try {
            JSONArray dataObj = new JSONArray(resultStr);
            JSONObject resultObj = dataObj.getJSONObject(0);
            Toast.makeText(fragment.getActivity(), resultObj.getString("resmsg"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        Toast.makeText(fragment.getActivity(), "인증번호를 요청중입니다.", Toast.LENGTH_SHORT).show();
    }
}
