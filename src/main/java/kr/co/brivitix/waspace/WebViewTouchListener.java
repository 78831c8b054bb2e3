/*
 * Touch handler for a WebView that sits inside a scrolling parent.
 */
package kr.co.brivitix.waspace;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

final class WebViewTouchListener implements View.OnTouchListener {
	final MemberJoinFragment owner;

	WebViewTouchListener(final MemberJoinFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		((WebView) v).requestDisallowInterceptTouchEvent(true);
        // Before this returns, requestDisallowInterceptTouchEvent(true) keeps enclosing views from
        // taking over the gesture. Returning false lets the WebView still handle the event itself.
        return false;
	}
}
