package kr.co.brivitix.waspace;

import android.webkit.JavascriptInterface;

/**
 * 안드로이드 웹키트에서 사용하는 Javascript 브릿지 클래스.
 *
 */
public class Intro$AndroidBridge {
    final Intro activity;

    public Intro$AndroidBridge(Intro activity) {
        this.activity = activity;
    }

    /**
     * Runs on a WebView background thread; posting moves the work to the UI thread.
     */
    @JavascriptInterface
    public void callApp(boolean init) {
    	// 처리는 Activity의 Handler에 넘겨서 실행한다.
        activity.uiHandler.post(new BridgeCallbackRunnable(this, init));
    }
}
