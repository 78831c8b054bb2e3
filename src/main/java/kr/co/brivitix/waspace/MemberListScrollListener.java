package kr.co.brivitix.waspace;

import android.widget.AbsListView;

final class MemberListScrollListener implements AbsListView.OnScrollListener {
	final JoinMemberListFragment owner;

	MemberListScrollListener(final JoinMemberListFragment c) {
		this.owner = c;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		final JoinMemberListFragment f = this.owner;
		f.firstVisible = firstVisibleItem;
		f.visibleCount = visibleItemCount;

		if(firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount != 0 && !f.loading && !f.lastPage) {
			f.page++;

			f.loadPage((f.page));
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
