/*
 * Keeps link navigation inside the WebView: each URL the page navigates to is loaded into the same
 * view, and returning true tells the WebView the app handled it.
 */
package kr.co.brivitix.waspace;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideClient extends WebViewClient {
    final WebViewFragment fragment;

    UrlOverrideClient(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
