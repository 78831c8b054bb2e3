/*
 * Displays the privacy agreement: a WebView that is not focusable, with JavaScript and built-in
 * zoom on and PrivacyWebViewClient as its client, loads one fixed URL when the activity is
 * created.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PrivacyAgreement extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement);
		
		WebView mWebView = (WebView) findViewById(R.id.wv);
		
		mWebView.setFocusable(false);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		
		mWebView.setWebViewClient(new PrivacyWebViewClient(this));
		
		mWebView.loadUrl("http://app.example/android/privacy.asp");
	}

}
