/*
 * Fetches the nation list from the server with an empty request body and loads it into the join
 * fragment's nation spinner, preselecting the nation GlobalUtil holds. nationList and
 * nationAdapter are replaced on every run and filled in the same order, which buildPhoneNumber
 * relies on when it indexes nationList by spinner position.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Class Name : NationListTask.java
*
* Description : Task that will query the web server for the list of nations.
*
*/
final class NationListTask extends AsyncTask {
    final MemberJoinFragment fragment;

    protected final Object doInBackground(Object... params) {
        String serverRequest = "http://" + this.fragment.serverHost + "/android/getNationList.asp";
        String requestData = "";
        GlobalUtil globalUtil = (GlobalUtil) this.fragment.mainActivity.getApplicationContext();
        return globalUtil.postRequest(serverRequest, requestData);
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;
        // Resetting before parsing means a malformed response leaves an empty spinner and an empty
        // nationList, with nothing for buildPhoneNumber to look up.
        this.fragment.nationList = new ArrayList();
        this.fragment.nationSpinner.setPrompt("국적을 선택해 주세요");
        this.fragment.nationAdapter = new ArrayAdapter(this.fragment.mainActivity, android.R.layout.simple_spinner_item);
        this.fragment.nationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fragment.nationSpinner.setAdapter(this.fragment.nationAdapter);

        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONArray codeList = jsonResponse.getJSONArray("datalist");
            int groupSize = codeList.length();

            for (int i = 0; i < groupSize; i++) {
                JSONObject groupEntry = codeList.getJSONObject(i);
                this.fragment.nationAdapter.add(groupEntry.getString("q_name"));
                GroupItem groupItem = new GroupItem(this.fragment, groupEntry.getString("q_code"), groupEntry.getString("q_name"), groupEntry.getString("q_no"));
                this.fragment.nationList.add(groupItem);

                GlobalUtil globalUtil = (GlobalUtil) this.fragment.mainActivity.getApplicationContext();
                // Each entry whose q_code matches the current nation is selected as it is added;
                // with duplicate codes the last match wins, and with none the selection is left to
                // the spinner.
                if (globalUtil.getNation().equals(groupEntry.getString("q_code"))) {
                    this.fragment.nationSpinner.setSelection(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    NationListTask(MemberJoinFragment fragment) {
        this.fragment = fragment;
    }
}
