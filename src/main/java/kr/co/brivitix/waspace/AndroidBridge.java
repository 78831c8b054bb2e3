/*
 * Receives calls from page JavaScript through the WebView interface and posts each one as a
 * Runnable to the view's handler, so the work runs on the handler's thread.
 */
package kr.co.brivitix.waspace;

import android.webkit.JavascriptInterface;

final class AndroidBridge {

    final BoardRegWebView view;

    AndroidBridge(final BoardRegWebView view) {
        this.view = view;
    }

    @JavascriptInterface
    public final void callAndroid(final String result) {
        view.handler.post(new SaveResultTask(this, result));
    }

    @JavascriptInterface
    public final void callAndroidAddMedia(final String url, final String filename) {
        view.handler.post(new AddMediaTask(this, url, filename));
    }

    @JavascriptInterface
    public final void callProgress(final String progress) {
        // The progress string is not forwarded; ProgressTask gets only the bridge.
        view.handler.post(new ProgressTask(this));
    }

}
