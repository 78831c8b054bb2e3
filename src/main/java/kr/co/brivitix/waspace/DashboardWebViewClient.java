/*
 * Keeps dashboard links inside the WebView: each requested URL is loaded into the same view, and
 * returning true stops anything else from handling it.
 */
package kr.co.brivitix.waspace;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DashboardWebViewClient extends WebViewClient {
	
	final MobileWebFragment fragment;
	
	DashboardWebViewClient(MobileWebFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
