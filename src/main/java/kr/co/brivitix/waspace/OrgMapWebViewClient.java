/*
 * Drives OrgMap's loading dialog from WebView events. Each page start shows dialog 0, and a page
 * finish or a load error dismisses it. A load error also shows a toast with the error description,
 * and link clicks load in the same WebView.
 */
package kr.co.brivitix.waspace;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class OrgMapWebViewClient extends WebViewClient {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final OrgMap orgMap;
	
	/* Constructors
	---------------------------------------------------------*/

	OrgMapWebViewClient(OrgMap orgMap) {
		this.orgMap = orgMap;
	}

	/* Public Methods
	---------------------------------------------------------*/

	@Override
	public final void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
		// Guarded because Activity.dismissDialog throws if no dialog with that id has been shown.
		if (orgMap.progressDialog.isShowing())
			orgMap.dismissDialog(0);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
		orgMap.showDialog(0);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		if (orgMap.progressDialog.isShowing())
			orgMap.dismissDialog(0);

		Toast.makeText(orgMap, "로딩오류" + description, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Returning true after loadUrl keeps navigation inside this WebView instead of letting the
		// system hand the URL to another app.
		view.loadUrl(url);

		return true;
	}
}
