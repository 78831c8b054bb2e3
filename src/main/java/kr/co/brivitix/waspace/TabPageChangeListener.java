/*
 * Keeps BoardTabFragment in step with the pager. Page 0 sets boardId to NOTICE and page 1 to
 * EVENT; other positions leave it unchanged, and the buttons are refreshed in every case. Scroll
 * callbacks do nothing.
 */
package kr.co.brivitix.waspace;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class TabPageChangeListener implements OnPageChangeListener {
	
	final BoardTabFragment tabFragment;
	
	TabPageChangeListener(BoardTabFragment tabFragment) {
		this.tabFragment = tabFragment;
	}
	
	@Override
	public final void onPageScrollStateChanged(int arg) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		switch (position) {
		case 0:
			BoardTabFragment.boardId = "NOTICE";
			break;
		case 1:
			BoardTabFragment.boardId = "EVENT";
			break;
		default:
			break;
		}

		tabFragment.updateButtons();
	}
}
