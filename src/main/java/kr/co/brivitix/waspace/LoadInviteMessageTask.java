/*
 * Fetches the saved invite message with a POST to getInviteMessage.asp on the fragment's host,
 * then fills the screen from the JSON reply. The reply is an array whose first object holds
 * resultset: element 0 carries rescode and resmsg, and element 1 holds a datalist whose first
 * entry has message and file1.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadInviteMessageTask extends AsyncTask {
    final InviteFragment fragment;

    LoadInviteMessageTask(InviteFragment inviteFragment) {
        fragment = inviteFragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        fragment.getActivity().getApplicationContext();
        return GlobalUtil.postRequest("http://" + fragment.host + "/android/getInviteMessage.asp", "");
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String result_json = (String) obj;
        try {
            JSONArray resInfo = new JSONArray(result_json);
            JSONObject resultSet1 = resInfo.getJSONObject(0).getJSONArray("resultset").getJSONObject(0);
            resultSet1.getString("rescode");
            resultSet1.getString("resmsg");
            JSONObject resultSet2 = resInfo.getJSONObject(0).getJSONArray("resultset").getJSONObject(1)
                    .getJSONArray("datalist").getJSONObject(0);
            // Only a non-empty entry changes the screen; an empty one leaves the text box and the
            // attachment as they were.
            if (resultSet2.length() > 0) {
                fragment.inviteMessage = resultSet2.getString("message");
                fragment.messageInput.setText(fragment.inviteMessage);
                fragment.imageUrl = "";
                if (!resultSet2.getString("file1").equals("")) {
                    fragment.imageUrl = "http://" + fragment.host + "/upfiles/" + resultSet2.getString("file1");
                }
                if (!fragment.imageUrl.equals("")) {
                    new LoadImagePreviewTask(fragment, fragment.imageUrl).execute(new Void[]{null, null, null});
                } else {
                    fragment.imageUrl = "";
                    fragment.previewView.setImageBitmap(null);
                    fragment.rootView.findViewById(R.id.btn_attchfile_preview).setEnabled(false);
                    fragment.rootView.findViewById(R.id.btn_attchfile_delete).setEnabled(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
