/*
 * Shows the image whose Uri arrives in the "image_uri" extra, loading it by its string form into
 * an ImgViewTouch. The extra must be present, since imageUri.toString() throws on null.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ImagePreview extends Activity {

	Intent intent;
	Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview);

		intent = getIntent();
		imageUri = (Uri) intent.getParcelableExtra("image_uri");

		ImgViewTouch imageView = (ImgViewTouch)findViewById(R.id.iv_preview);

		new ImageLoader().display(imageUri.toString(), imageView);

    }

}
