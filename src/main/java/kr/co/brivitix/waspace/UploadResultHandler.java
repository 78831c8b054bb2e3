/*
 * Handles the result of an image upload for the BoardRegWebView activity. message.obj holds a JSON
 * array whose element 0 carries rescode. When rescode is "0000", element 1 supplies the saved file
 * URL, the thumbnail URL and the original name, which are passed to the page's previewPic function
 * as escaped JavaScript strings. Any other code shows an error toast, and dialog 1 is dismissed
 * after parsing.
 */
package kr.co.brivitix.waspace;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadResultHandler extends Handler {
    final BoardRegWebView activity;

    UploadResultHandler(BoardRegWebView boardRegWebView) {
        activity = boardRegWebView;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            Thread.sleep(50L);
        } catch (InterruptedException e) {
        }
        String result = message.obj.toString();
        Log.d("json", result);
        try {
            JSONArray dataArr = new JSONArray(result);
            JSONObject dataObj = dataArr.getJSONObject(0);
            String resCode = dataObj.getString("rescode");
            if (resCode.equals("0000")) {
                dataObj = dataArr.getJSONObject(1);
                String fileSaveUrl = dataObj.getString("file_save_url");
                String thumbSaveUrl = dataObj.getString("thumb_save_url");
                String originalFilename = dataObj.getString("real_filename");
                // 에디터에 미리 보기용 이미지를 추가한다.
                activity.webView.loadUrl("javascript:previewPic(" + jsStringLiteral(fileSaveUrl) + "," + jsStringLiteral(thumbSaveUrl) + "," + jsStringLiteral(originalFilename) + ")");
            } else {
               Toast.makeText(activity, "이미지 업로드 오류!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try, so dialog 1 closes whether parsing succeeded, threw a
        // JSONException or returned an error code.
        activity.dismissDialog(1);
    }

    private static String jsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }
}
