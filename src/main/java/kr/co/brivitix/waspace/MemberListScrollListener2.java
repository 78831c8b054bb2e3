/*
 * Loads the next page of members when the list reaches its end, and records the visible window on
 * MemberSearch.
 */
package kr.co.brivitix.waspace;

import android.widget.AbsListView;

final class MemberListScrollListener2 implements AbsListView.OnScrollListener {
    final MemberSearch memberSearch;

    MemberListScrollListener2(MemberSearch memberSearch) {
        this.memberSearch = memberSearch;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        memberSearch.firstVisible = firstVisibleItem;
        memberSearch.visibleCount = visibleItemCount;
        // With 20 items and 8 visible, first visible index 12 meets 12 >= 12 and triggers a load;
        // an empty list never does.
        if ((firstVisibleItem >= totalItemCount - visibleItemCount) && (totalItemCount != 0)) {
            // The loading and lastPage flags stop a second request while one runs or after the
            // last page.
            if (!memberSearch.loading && !memberSearch.lastPage) {
                memberSearch.currentPage++;
                MemberSearch.loadMembers(memberSearch);
            }
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }
}
