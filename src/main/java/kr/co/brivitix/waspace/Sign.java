/*
 * Signature screen: SignButtonListener handles the reset and save buttons, toParams renders a
 * DrawView into a PNG packed as a multipart body, and upload passes that body to SignUploadTask,
 * which posts it off the UI thread and reports the server's code.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class Sign extends Activity {
    View.OnClickListener clickListener = new SignButtonListener(this);

    // 서명 그림을 PNG 파일로 담은 업로드 파라미터
    static HttpEntity toParams(DrawView view) {
        // The bitmap copies the view's current size, so the view must already be laid out; a width
        // or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the whole image goes into
        // memory before it is sent.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

        MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(Charset.forName("UTF-8")).setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        builder.addBinaryBody("filename", out.toByteArray(), ContentType.create("image/png"), "sign.png");
        return builder.build();
    }

    // 전송은 백그라운드 스레드에서 하고, 서버가 돌려준 결과 코드는 전송이 끝나면 SignUploadTask가 알린다
    static void upload(Sign owner, String url, HttpEntity params) {
        // doInBackground ignores its arguments, so the three nulls carry nothing.
        new SignUploadTask(owner, url, params).execute(new Void[]{null, null, null});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign);

        findViewById(R.id.view_reset).setOnClickListener(clickListener);
        findViewById(R.id.view_save).setOnClickListener(clickListener);
    }
}
