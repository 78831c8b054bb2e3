/*
 * Posts the text box content as a URL-encoded invite_message field to invite_message_process.asp
 * on a background thread, then reports the JSON reply on the main thread. A rescode of 0000 shows
 * a toast and reloads the message from the server through loadInviteMessage. Any other code shows
 * resmsg in an error dialog.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SaveInviteMessageTask extends AsyncTask {
    final SaveConfirmListener listener;

    SaveInviteMessageTask(SaveConfirmListener saveConfirmListener) {
        listener = saveConfirmListener;
    }

    private String sendInviteMessage() {
        String urlString = "http://" + listener.fragment.host + "/android/invite_message_process.asp";
        // If encoding fails, the body stays empty and the post is sent without the field.
        String enc = "";
        try {
            enc = "invite_message="
                    + URLEncoder.encode(listener.fragment.messageInput.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        listener.fragment.getActivity().getApplicationContext();
        return GlobalUtil.postRequest(urlString, enc);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return sendInviteMessage();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String result_json = (String) obj;
        JSONArray resInfo;
        try {
            resInfo = new JSONArray(result_json);
            // Unlike the load reply, rescode and resmsg sit directly on the first array element
            // here.
            JSONObject resultSet1 = resInfo.getJSONObject(0);
            String rescode = resultSet1.getString("rescode");
            String resmsg = resultSet1.getString("resmsg");
            if (rescode.equals("0000")) {
                Toast.makeText(listener.fragment.getActivity(), "저장되었습니다", Toast.LENGTH_SHORT).show();
                listener.fragment.loadInviteMessage();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(listener.fragment.getActivity());
            builder.setTitle("처리 오류");
            builder.setMessage(resmsg);
            builder.setPositiveButton("확인", new SaveErrorDialogListener(this));
            builder.show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(listener.fragment.getActivity(), "처리 오류", Toast.LENGTH_SHORT).show();
        }
    }

}
