/*
 * Moves the banner pager one page forward after a five-second countdown and keeps it inside the
 * middle copy of banners, pages bannerCount to 2*bannerCount - 1. The page listener restarts this
 * timer on each selection it handles, so the advance repeats.
 */
package kr.co.brivitix.waspace;

import android.os.CountDownTimer;

final class BannerAutoScrollTimer extends CountDownTimer {

	BannerAutoScrollTimer(MainFragment mainFragment) {
		super(5000L, 1000L);
		this.fragment = mainFragment;
	}

	public final void onFinish() {
		int toPosition = this.fragment.pager.getCurrentItem() + 1;
		// In the left copy the page moves to the same banner in the middle copy, e.g. with 3
		// banners current 1 gives 2, and the pager goes to 5.
		if(toPosition < this.fragment.bannerCount) {
			this.fragment.pager.setCurrentItem(this.fragment.bannerCount + toPosition);
		} else if (toPosition >= this.fragment.bannerCount * 2) {
			this.fragment.scrolling = true;
			this.fragment.pager.setCurrentItem(this.fragment.bannerCount - 1, false);
			this.fragment.pager.setCurrentItem(this.fragment.bannerCount);
		} else {
			this.fragment.pager.setCurrentItem(toPosition);
		}
	}

	public final void onTick(long arg0) {
	}

	final MainFragment fragment;
}
