package kr.co.brivitix.waspace;

import android.widget.AbsListView;

final class MemberListScrollListener2 implements AbsListView.OnScrollListener {
    final MemberSearch this_;

    MemberListScrollListener2(MemberSearch memberSearch) {
        this.this_ = memberSearch;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        this_.firstVisible = firstVisibleItem;
        this_.visibleCount = visibleItemCount;
        if ((firstVisibleItem >= totalItemCount - visibleItemCount) && (totalItemCount != 0)) {
            if (!this_.loading && !this_.lastPage) {
                this_.currentPage++;
                MemberSearch.loadMembers(this_);
            }
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }
}
