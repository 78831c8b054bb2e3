package kr.co.brivitix.waspace;

import android.widget.AbsListView;

// ListView 에 붙는 스크롤 이벤트 핸들러
final class InfiniteScrollListener implements AbsListView.OnScrollListener {

    final MyCoinListFragment coinFragment;

    InfiniteScrollListener(final MyCoinListFragment myCoinListFragment) {
        this.coinFragment = myCoinListFragment;
    }

    @Override
    public final void onScroll(final AbsListView list, final int firstVisibleItem,
                               final int visibleItemCount, final int totalItemCount) {

        // Latest scroll position, kept on the fragment.
        coinFragment.firstVisibleItem = firstVisibleItem;
        coinFragment.visibleItemCount = visibleItemCount;

        // 현재 화면에 보이는 첫번째 아이템 번호 + 현재 화면에 보이는 아이템 갯수 >= 현재 데이터의 총 아이템 수
        if (firstVisibleItem >= (totalItemCount - visibleItemCount) && totalItemCount != 0) {
            // Reached once the last row is on screen; totalItemCount counts the footer too. The
            // page number is raised before loading, and the loading flag stops a second request
            // while one is running.
            if (coinFragment.loading == false && coinFragment.lastPage == false) {
                // 추가로 데이터를 읽어와라
                coinFragment.loadPage(++coinFragment.page);
            }
        }
    }

    /**
     * The scroll state is not used.
     */
    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {}
}
