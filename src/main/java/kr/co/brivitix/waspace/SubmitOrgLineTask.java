/*
 * Sends the sponsor number and the chosen line to the server and, when the answer's rescode is not
 * "0000", shows its resmsg in an alert whose OK button unchecks both line buttons. A success
 * answer leaves the choice as it is and shows nothing.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/* Class Name : SubmitOrgLineTask.java
*
* Description : Task that will check the chosen A/B line against the joining member's sponsor.
*
*/
final class SubmitOrgLineTask extends AsyncTask {
    final MemberJoinFragment fragment;
    private final String division;

    protected final Object doInBackground(Object... params) {
        String serverRequest = "http://" + this.fragment.serverHost + "/android/chkOrgLineAB.asp";
        // sponsorNo is read when the task runs, not when it was created; checkOrgLine only starts
        // the task while that number is non-empty.
        String requestData = "s_no=" + this.fragment.sponsorNo + "&d_ab=" + this.division;
        GlobalUtil globalUtil = (GlobalUtil) this.fragment.mainActivity.getApplicationContext();
        return globalUtil.postRequest(serverRequest, requestData);
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;

        try {
            JSONObject jsonResponse = new JSONObject(response);

            if (!jsonResponse.getString("rescode").equals("0000")) {
                AlertDialog.Builder dialogError = new AlertDialog.Builder(this.fragment.mainActivity);
                dialogError.setTitle(R.string.app_name);
                dialogError.setMessage(jsonResponse.getString("resmsg"));
                dialogError.setPositiveButton("확인", new OrgLineErrorListener(this));
                dialogError.show();
            }
        } catch (JSONException e) {
            // A malformed answer is only printed, so the chosen line stays checked.
            e.printStackTrace();
        }
    }

    SubmitOrgLineTask(MemberJoinFragment fragment, String division) {
        this.fragment = fragment;
        this.division = division;
    }
}
