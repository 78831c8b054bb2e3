/*
 * Loads member pages as the list scrolls. Each event stores the visible range on
 * JoinMemberListFragment, and reaching the last rows triggers loadPage for the next page.
 */
package kr.co.brivitix.waspace;

import android.widget.AbsListView;

final class MemberListScrollListener implements AbsListView.OnScrollListener {
	final JoinMemberListFragment owner;

	MemberListScrollListener(final JoinMemberListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		final JoinMemberListFragment fragment = this.owner;
		fragment.firstVisible = firstVisibleItem;
		fragment.visibleCount = visibleItemCount;

		// For example, with 30 rows and 10 visible, first index 20 triggers a load. A zero total
		// is excluded, and loading or lastPage stops repeat requests.
		if(firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0 && !fragment.loading && !fragment.lastPage) {
			fragment.page++;

			fragment.loadPage(fragment.page);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
