/*
 * Replaces the WebView's JavaScript alert and confirm with native dialogs on the BoardRegWebView
 * activity, and each button settles the JsResult through a small listener class.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class JsDialogChromeClient extends WebChromeClient {
    final BoardRegWebView activity;

    JsDialogChromeClient(BoardRegWebView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
                                   final JsResult result) {
        // The dialog is not cancelable, because closing it without a button would neither confirm
        // nor cancel the JsResult and the page's script would stay blocked.
        new AlertDialog.Builder(activity.context).setTitle("Alert")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result)).setCancelable(false).create().show();
        // Returning true tells the WebView that this client shows the dialog and will resolve the
        // result itself.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message,
                                     final JsResult result) {
        // OK maps to confirm and Cancel to cancel, with the same non-cancelable rule as the alert.
        new AlertDialog.Builder(activity.context).setTitle("확인")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result))
                .setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result))
                .setCancelable(false).create().show();
        return true;
    }
}
