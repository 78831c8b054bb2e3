/*
 * Keeps every link clicked inside the web view in that same view: each requested URL is loaded
 * there and reported as handled.
 */
package kr.co.brivitix.waspace;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AgreementWebViewClient extends WebViewClient {
	private final Agreement	owner;
	
	AgreementWebViewClient(Agreement anOwner) {
		super();
		this.owner = anOwner;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		view.loadUrl(url);
		return true;
	}
}
