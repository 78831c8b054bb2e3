/*
 * Runs once per upload: doInBackground posts the prepared entity with a fresh DefaultHttpClient
 * and returns the trimmed body text, and onPostExecute, on the UI thread, turns that text into a
 * toast and on success finishes the Sign screen.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

// 서명 파일을 multipart로 전송하고 서버의 결과 코드를 화면에 알린다
final class SignUploadTask extends AsyncTask {
    final Sign owner;
    private final String url;
    private final HttpEntity params;

    SignUploadTask(Sign owner, String url, HttpEntity params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    protected final Object doInBackground(Object... nothing) {
        // Stays empty on a non-200 status or an IOException, so those cases reach onPostExecute as
        // "" and show "[]전송실패".
        String result = "";
        DefaultHttpClient httpClient = new DefaultHttpClient();

        try {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(params);

            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                result = EntityUtils.toString(response.getEntity(), "utf-8").trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // In finally, so the client's connections are released whether the post worked or
            // threw.
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Only the exact text "0000" counts as success; any other code keeps the signature screen
        // open for another try.
        if (result.equals("0000")) {
            Toast.makeText(owner, "전송성공",Toast.LENGTH_SHORT).show();
            owner.finish();
        } else {
            Toast.makeText(owner, "[" + result + "]전송실패",Toast.LENGTH_SHORT).show();
        }
    }
}
