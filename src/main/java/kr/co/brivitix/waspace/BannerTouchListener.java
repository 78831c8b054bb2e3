/*
 * Stops parent views from intercepting touches on the banner pager so swipes reach it. Returning
 * false leaves the pager's own touch handling in place.
 */
package kr.co.brivitix.waspace;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {

	BannerTouchListener(BannerLoadTask bannerLoadTask) {
		this.task = bannerLoadTask;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}

	final BannerLoadTask task;
}
