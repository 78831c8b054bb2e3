/*
 * Handles a tap on one row of MemberSearch's result list: either refuses the choice with an alert,
 * or returns the chosen member to the activity that started MemberSearch and closes it.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final MemberSearch memberSearch;

    MemberItemClickListener(MemberSearch memberSearch) {
        this.memberSearch = memberSearch;
    }

    @Override
    public final void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, View view,
            int position, long id) {
        // The position is recorded before the row data is read, so it is kept even when the lookup
        // below fails.
        memberSearch.selectedPosition = position;
        try {
            String uid = memberSearch.results.get(position).memberId;
            String dName = memberSearch.results.get(position).memberName;
            String dNo = memberSearch.results.get(position).memberNo;
            int accCnt = memberSearch.results.get(position).count;
            // In search type "S" a member whose count is 2 or more cannot be chosen: count 2 shows
            // the alert and the screen stays open, while count 1, or any other search type,
            // returns the member.
            if (memberSearch.searchType.equals("S") && accCnt >= 2) {
                AlertDialog.Builder dlg = new AlertDialog.Builder(memberSearch);
                dlg.setMessage("라인이 꽉찼습니다");
                dlg.setPositiveButton("닫기", null);
                dlg.show();
            }
            else {
                // The result keys are the same JSON field names MemberSearchTask read the values
                // from.
                Intent intent = new Intent();
                intent.putExtra("d_uid", uid);
                intent.putExtra("d_no", dNo);
                intent.putExtra("d_name_h", dName);
                memberSearch.setResult(Activity.RESULT_OK, intent);
                memberSearch.finish();
            }
        }
        catch (Exception e) {
            // A position past the end of results, such as a footer row, throws here and is only
            // logged, so nothing else happens.
            e.printStackTrace();
        }
    }
}
