/*
 * Requests the next board page when the list scrolls to its end, and records the visible window on
 * the fragment.
 */
package kr.co.brivitix.waspace;

import android.widget.AbsListView;

final class InfiniteScrollListener2 implements AbsListView.OnScrollListener {
    final BoardListFragment fragment;

    InfiniteScrollListener2(BoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.firstVisibleItem = firstVisibleItem;
        fragment.visibleItemCount = visibleItemCount;
        // This is true once the last item is on screen, e.g. with 20 rows and 8 visible it fires
        // at firstVisibleItem 12.
        if (firstVisibleItem >= totalItemCount - visibleItemCount) {
            if (!fragment.loading && !fragment.lastPage) {
                // An empty list never requests a next page, and the loading and lastPage flags
                // above block repeats while a load runs or after the end.
                if (totalItemCount != 0) {
                    fragment.loadPage(++fragment.currentPage);
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
