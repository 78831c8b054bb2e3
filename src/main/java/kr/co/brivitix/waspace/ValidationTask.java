/*
 * Checks one join field on the server, sending its kind as gubun and its text as value, and stays
 * silent when the answer's rescode is "0000". Any other code shows resmsg in an alert whose OK
 * button puts focus back on the user id edit or the third phone edit.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/* Class Name : ValidationTask.java
*
* Description : Task that will validate various values via server operation.
*
*/
final class ValidationTask extends AsyncTask {
    final MemberJoinFragment fragment;
    private final String field;
    private final String value;

    protected final Object doInBackground(Object... params) {
        String serverRequest = "http://" + this.fragment.serverHost + "/android/validation.asp";
        String requestData = "gubun=" + this.field + "&value=" + this.value;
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
                // Moving focus back means that leaving the field again fires JoinFocusListener and
                // repeats the check.
                dialogError.setPositiveButton("확인", new ValidationErrorListener(this, this.field));
                dialogError.show();
            }
        } catch (JSONException e) {
            // A malformed answer only prints its error; no alert is shown.
            e.printStackTrace();
        }
    }

    ValidationTask(MemberJoinFragment fragment, String field, String value) {
        this.fragment = fragment;
        this.field = field;
        this.value = value;
    }
}
