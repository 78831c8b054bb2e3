/*
 * Keeps links clicked on PrivacyAgreement's page inside its WebView. Each URL is loaded into the
 * same view and true is returned, so the system does not open another app for it.
 */
package kr.co.brivitix.waspace;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PrivacyWebViewClient extends WebViewClient {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final PrivacyAgreement privacyAgreement;
	
	/* Constructors
	---------------------------------------------------------*/

	PrivacyWebViewClient(PrivacyAgreement privacyAgreement) {
		this.privacyAgreement = privacyAgreement;
	}

	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);

		return true;
	}

}
