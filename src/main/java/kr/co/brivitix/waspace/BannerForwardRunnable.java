/*
 * Delayed step posted by the page listener. It jumps the pager, without animation, forward by
 * bannerCount from the left copy into the middle copy, e.g. from 1 to 4 with three banners.
 */
package kr.co.brivitix.waspace;

final class BannerForwardRunnable implements Runnable {

	BannerForwardRunnable(BannerPageChangeListener bannerPageChangeListener, int position) {
		this.listener = bannerPageChangeListener;
		this.position = position;
	}

	public final void run() {
		this.listener.task.fragment.pager.setCurrentItem(this.position + this.listener.task.fragment.bannerCount, false);
	}

	final BannerPageChangeListener listener;
	private final int position;
}
