package kr.co.brivitix.waspace;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

// 서명 파일을 multipart로 전송하고 서버의 결과 코드를 돌려준다
final class SignUploadTask extends AsyncTask {
    private final String url;
    private final HttpEntity params;

    SignUploadTask(String url, HttpEntity params) {
        this.url = url;
        this.params = params;
    }

    @Override
    protected final Object doInBackground(Object... nothing) {
        String result = "";
        DefaultHttpClient httpClient = new DefaultHttpClient();

        try {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(params);

            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(response.getEntity(), "utf-8").trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }
}
