/*
 * Fetches the center list for the current nation from the server on a worker thread and loads it
 * into the join fragment's center spinner on the UI thread. The fragment's centerList and
 * centerAdapter are replaced on every run and filled in the same order, so a spinner position is
 * also the index of the matching CenterItem.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Class Name : CenterListTask.java
*
* Description : Task that will query the web server for the list of centers.
*
*/
final class CenterListTask extends AsyncTask {
    final MemberJoinFragment fragment;
    protected final Object doInBackground(Object... params) {
        String serverRequest = "http://" + this.fragment.serverHost + "/android/getCenterList.asp";
        GlobalUtil globalUtil = (GlobalUtil) this.fragment.mainActivity.getApplicationContext();
        String requestData = "nation=" + globalUtil.getNation();
        return globalUtil.postRequest(serverRequest, requestData);
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;
        // The list and adapter are reset before parsing, so a malformed or empty response still
        // leaves the spinner with an empty adapter rather than with old centers.
        this.fragment.centerList = new ArrayList();
        this.fragment.centerSpinner.setPrompt("코어를 선택해 주세요");
        this.fragment.centerAdapter = new ArrayAdapter(this.fragment.mainActivity, android.R.layout.simple_spinner_item);
        this.fragment.centerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fragment.centerSpinner.setAdapter(this.fragment.centerAdapter);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray codeList = jsonResponse.getJSONArray("datalist");
            int groupSize = codeList.length();

            // For two entries the adapter gets both c_name values at positions 0 and 1 and
            // centerList gets their CenterItems at indexes 0 and 1; if a later entry lacks a key,
            // the entries already added stay.
            for (int i = 0; i < groupSize; i++) {
                JSONObject centerEntry = codeList.getJSONObject(i);
                this.fragment.centerAdapter.add(centerEntry.getString("c_name"));
                CenterItem centerItem = new CenterItem(this.fragment, centerEntry.getString("c_code"), centerEntry.getString("c_name"));
                this.fragment.centerList.add(centerItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    CenterListTask(MemberJoinFragment fragment) {
        this.fragment = fragment;
    }
}
