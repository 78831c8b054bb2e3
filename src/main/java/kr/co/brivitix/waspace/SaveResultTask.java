/*
 * Runs on the view's handler thread to apply a save result reported by the page, always closing
 * dialog 0 first.
 */
package kr.co.brivitix.waspace;

import android.widget.Toast;

final class SaveResultTask implements Runnable {

    final AndroidBridge bridge;

    private final String result;

    SaveResultTask(final AndroidBridge bridge, final String result) {
        this.bridge = bridge;
        this.result = result;
    }

    @Override
    public final void run() {
        bridge.view.dismissDialog(0);
        // Only "0000" counts as success; any other code leaves the screen open, and a null result
        // would throw here.
        if (result.equals("0000")) {
            bridge.view.saved = true;
            BoardListFragment.refreshOnResume = true;
            Toast.makeText(bridge.view, "저장되었습니다.", Toast.LENGTH_SHORT).show();
            bridge.view.finish();
        }
    }

}
