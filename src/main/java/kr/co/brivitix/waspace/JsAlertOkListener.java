/*
 * OK button of the dialog JsDialogChromeClient shows for a page's JavaScript alert; confirming the
 * JsResult lets the page's script continue.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener implements DialogInterface.OnClickListener {
    final JsDialogChromeClient owner;

    private final JsResult result;

    JsAlertOkListener(JsDialogChromeClient client, JsResult jsResult) {
        owner = client;
        result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
