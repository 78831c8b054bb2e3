package kr.co.brivitix.waspace;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebClient extends WebViewClient {
		
	final BoardViewFragment fragment;
	
	public UrlOverrideWebClient(BoardViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("shouldOverrideUrlLoading", url);
		view.loadUrl(url);
		return true;
	}
}
