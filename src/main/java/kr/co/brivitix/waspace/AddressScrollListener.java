/*
 * Pages addresses in as the user scrolls. Each scroll event stores the visible range on
 * AddressMain. When the last row shows and the isLoading and isLastPage flags allow it, the page
 * number advances and AddressMain.startAddressSearch loads that page.
 */
package kr.co.brivitix.waspace;

import android.widget.AbsListView;

final class AddressScrollListener implements AbsListView.OnScrollListener {
	final AddressMain owner;

	AddressScrollListener(final AddressMain activity) {
		this.owner = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		AddressMain activity = this.owner;

		activity.firstVisibleItem = firstVisibleItem;
		activity.visibleItemCount = visibleItemCount;

		// For example, with 20 rows and 8 visible, first index 12 meets 12 >= 20 - 8. The
		// totalItemCount check matters because an empty list would otherwise pass as 0 >= 0.
		if(firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0 && !activity.isLoading && !activity.isLastPage) {
			// The page is incremented before the call, so the search gets the new page number.
			activity.page++;

			AddressMain.startAddressSearch(activity, activity.page);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
