/*
 * Handles each banner page selection. It restarts the auto-scroll countdown and, for a page in an
 * outer copy, posts a jump to the matching page in the middle copy half a second later.
 */
package kr.co.brivitix.waspace;

import android.os.Handler;
import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	BannerPageChangeListener(BannerLoadTask bannerLoadTask) {
		this.task = bannerLoadTask;
	}

	public final void onPageScrollStateChanged(int arg0) {
	}

	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	// Pages outside the middle copy of the banners jump back into it
	public final void onPageSelected(int position) {
		// A selection made while scrolling is set was caused by this code, so it only clears the
		// flag. This keeps the jump's own selection from wrapping again or restarting the timer.
		if(this.task.fragment.scrolling) {
			this.task.fragment.scrolling = false;
		} else {
			this.task.fragment.autoScrollTimer.cancel();
			if(position < this.task.fragment.bannerCount) {
				this.task.fragment.scrolling = true;
				new Handler().postDelayed(new BannerForwardRunnable(this, position), 500);
			} else if(position >= this.task.fragment.bannerCount * 2) {
				this.task.fragment.scrolling = true;
				new Handler().postDelayed(new BannerBackwardRunnable(this, position), 500);
			} else {
				// Example: with three banners, page 4 gives logicalPosition 1.
				this.task.fragment.logicalPosition = position - this.task.fragment.bannerCount;
			}
			this.task.fragment.autoScrollTimer.start();
		}
	}

	final BannerLoadTask task;
}
