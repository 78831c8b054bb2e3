/*
 * Uploads the picked image through InviteFragment.uploadAttachment while Main's progress dialog is
 * shown, then reads a JSON array whose first object holds rescode, resmsg and filename. On rescode
 * 0000 it copies the picked file to <files>/invite/<memberNo>_1.<ext>, the path the SMS share
 * later inserts into the media store, and previews the returned filename. Any other code shows
 * resmsg in a dialog.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadAttachmentTask extends AsyncTask {

    final InviteFragment fragment;

    UploadAttachmentTask(InviteFragment inviteFragment) {
        fragment = inviteFragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return fragment.uploadAttachment();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String result_json = (String) obj;
        JSONArray resInfo;
        try {
            resInfo = new JSONArray(result_json);
            JSONObject resultObj_1 = resInfo.getJSONObject(0);
            String rescode = resultObj_1.getString("rescode");
            String resmsg = resultObj_1.getString("resmsg");
            // imageUrl is set from filename before rescode is checked, so failure replies change
            // it too.
            fragment.imageUrl = resultObj_1.getString("filename");
            if (rescode.equals("0000")) {
                try {
                    String ppath = fragment.getActivity().getFilesDir().getAbsolutePath() + "/invite/";
                    File inviteDir = new File(ppath);
                    // mkdirs creates the invite directory on first use; because of the fixed _1
                    // name, a new pick with the same extension overwrites the earlier copy.
                    if (!inviteDir.exists()) {
                        inviteDir.mkdirs();
                    }
                    String destFName = ((GlobalUtil) fragment.getActivity().getApplicationContext()).getMemberNo() + "_" + "1" + "."
                            + InviteFragment.getFileExtension(fragment.uploadFile.getName());
                    File destFile = new File(ppath + destFName);
                    FileInputStream inStream = new FileInputStream(fragment.uploadFile);
                    FileOutputStream oStream = new FileOutputStream(destFile);
                    FileChannel inChannel = inStream.getChannel();
                    FileChannel oChannel = oStream.getChannel();
                    // Copies from position 0 up to the source's size through file channels, then
                    // closes both channels and both streams.
                    inChannel.transferTo(0, inChannel.size(), oChannel);
                    oChannel.close();
                    inChannel.close();
                    oStream.close();
                    inStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
				
                // Here the preview url is the bare filename from the reply, whereas
                // LoadInviteMessageTask builds an upfiles url from file1.
                if (!fragment.imageUrl.equals("")) {
                    new LoadImagePreviewTask(fragment, fragment.imageUrl).execute(new Void[]{null, null, null});
                } else {
                    fragment.imageUrl = "";
                    fragment.previewView.setImageBitmap(null);
                    fragment.rootView.findViewById(R.id.btn_attchfile_preview).setEnabled(false);
                    fragment.rootView.findViewById(R.id.btn_attchfile_delete).setEnabled(false);
                }
                Toast.makeText(fragment.getActivity(), "저장되었습니다", Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setTitle("오류");
                builder.setMessage(resmsg);
                builder.setPositiveButton("확인", new UploadErrorDialogListener(this));
                builder.show();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Runs after success, after a server error and after a JSON error, so the dialog opened in
        // onPreExecute is closed in each of those cases.
        fragment.activity.dismissDialog(fragment.progressDialogId);
    }

    @Override
    protected final void onPreExecute() {
        fragment.activity.showDialog(fragment.progressDialogId);
    }
}
