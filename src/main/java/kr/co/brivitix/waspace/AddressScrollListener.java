package kr.co.brivitix.waspace;

import android.widget.AbsListView;

final class AddressScrollListener implements AbsListView.OnScrollListener {
	final AddressMain owner;

	AddressScrollListener(final AddressMain c) {
		this.owner = c;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		AddressMain c = this.owner;

		c.firstVisibleItem = firstVisibleItem;
		c.visibleItemCount = visibleItemCount;

		if(firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0 && !c.isLoading && !c.isLastPage) {
			c.page++;

			AddressMain.startAddressSearch(c, c.page);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
