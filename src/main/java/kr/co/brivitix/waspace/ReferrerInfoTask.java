/*
 * Looks up the stored referrer on the server and fills the join fragment's referrer, sponsor and
 * line fields from the answer. It is started by loadReferrerInfo after the search buttons and line
 * area have been hidden.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Class Name : ReferrerInfoTask.java
*
* Description : Task that will query the web server for the referrer's information
*                in order for the sign-up tab to be auto-populated.
*
*/
final class ReferrerInfoTask extends AsyncTask {
    private final String referrerNo;
    final MemberJoinFragment fragment;

    protected final Object doInBackground(Object... params) {
        String serverRequest = "http://" + this.fragment.serverHost + "/android/getJoinReferrerInfo.asp";
        String requestData = "d_no=" + this.referrerNo;
        GlobalUtil globalUtil = (GlobalUtil) this.fragment.getActivity().getApplicationContext();
        return globalUtil.postRequest(serverRequest, requestData);
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;

        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray infoList = jsonResponse.getJSONArray("datalist");
            // Only the first datalist entry is used; an empty list or a missing key throws
            // JSONException, which is printed, leaving unset every field after the failing one.
            JSONObject referrerInfo = infoList.getJSONObject(0);

            this.fragment.parentNo = referrerInfo.getString("p_no");
            this.fragment.referrerIdEdit.setText(referrerInfo.getString("p_uid"));
            this.fragment.referrerNameEdit.setText(referrerInfo.getString("p_name"));
            this.fragment.sponsorNo = referrerInfo.getString("s_no");
            this.fragment.sponsorIdEdit.setText(referrerInfo.getString("s_uid"));
            this.fragment.sponsorNameEdit.setText(referrerInfo.getString("s_name"));

            // optString yields an empty string when d_ab is missing, so any value other than "1",
            // including none, checks the second line; setChecked does not run the button's click
            // listener, so no line check is sent to the server.
            if (referrerInfo.optString("d_ab").equals("1")) {
                this.fragment.sline1Button.setChecked(true);
            } else {
                this.fragment.sline2Button.setChecked(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ReferrerInfoTask(MemberJoinFragment fragment, String referrerNo) {
        this.fragment = fragment;
        this.referrerNo = referrerNo;
    }
}
