package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;

final class MemberSearchClickListener implements View.OnClickListener {
    final MemberSearch this_;

    MemberSearchClickListener(MemberSearch memberSearch) {
        this.this_ = memberSearch;
    }

    @Override
    public final void onClick(View v) {
        
        switch (v.getId()) {
        case R.id.btn_search:
            if (this_.searchEdit.getText().length() < 2) {
                AlertDialog.Builder ad = new AlertDialog.Builder(this_);
                ad.setTitle("입력값 오류");
                ad.setMessage("검색어를 두글자 이상 입력해 주세요");
                ad.setPositiveButton("닫기", null);
                ad.show();
            }
            else {
                this_.currentPage = 1;
                this_.results.clear();
                MemberSearch.loadMembers(this_);
                this_.inputMethodManager.hideSoftInputFromWindow(this_.searchEdit.getWindowToken(), 0);
            }
            break;
        default:
            break;
        }
    }
}
