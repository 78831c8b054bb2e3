/*
 * WebChromeClient for OrgMap whose only override ignores progress updates. All other callbacks
 * keep the WebChromeClient defaults, and the loading dialog is driven from OrgMapWebViewClient.
 */
package kr.co.brivitix.waspace;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class OrgMapChromeClient extends WebChromeClient {

	/* Instance Variables
	---------------------------------------------------------*/
	
	final OrgMap orgMap;
	
	/* Constructors
	---------------------------------------------------------*/
	
	OrgMapChromeClient(OrgMap orgMap) {
		this.orgMap = orgMap;
	}

	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Loading progress is not displayed.
	}
}
