/*
 * Scroller that ignores any requested duration: both startScroll overloads always animate over
 * 1000 ms.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.widget.Scroller;

public final class SlowScroller extends Scroller {

	public SlowScroller(Context context) {
		super(context);
	}
	
	@Override
	public final void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, 1000);
	}
	
	@Override
	public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, 1000);
	}
}
