/*
 * Starts a new member search when the search button is pressed, after checking the search word
 * length.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;

final class MemberSearchClickListener implements View.OnClickListener {
    final MemberSearch memberSearch;

    MemberSearchClickListener(MemberSearch memberSearch) {
        this.memberSearch = memberSearch;
    }

    @Override
    public final void onClick(View v) {
        
        switch (v.getId()) {
        case R.id.btn_search:
            // A single character such as "a" shows the input-error alert and sends no request.
            if (memberSearch.searchEdit.getText().length() < 2) {
                AlertDialog.Builder ad = new AlertDialog.Builder(memberSearch);
                ad.setTitle("입력값 오류");
                ad.setMessage("검색어를 두글자 이상 입력해 주세요");
                ad.setPositiveButton("닫기", null);
                ad.show();
            }
            else {
                // A new search restarts at page 1 and empties the old results before loadMembers
                // runs, so rows from the previous query are not mixed in.
                memberSearch.currentPage = 1;
                memberSearch.results.clear();
                MemberSearch.loadMembers(memberSearch);
                // The keyboard is hidden only after the load has been started.
                memberSearch.inputMethodManager.hideSoftInputFromWindow(memberSearch.searchEdit.getWindowToken(), 0);
            }
            break;
        default:
            break;
        }
    }
}
