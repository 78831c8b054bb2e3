package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final MemberSearch this_;

    MemberItemClickListener(MemberSearch memberSearch) {
        this.this_ = memberSearch;
    }

    @Override
    public final void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, View view,
            int position, long id) {
        this_.selectedPosition = position;
        try {
            String uid = this_.results.get(position).memberId;
            String dName = this_.results.get(position).memberName;
            String dNo = this_.results.get(position).memberNo;
            int accCnt = this_.results.get(position).count;
            if (this_.searchType.equals("S") && accCnt >= 2) {
                AlertDialog.Builder dlg = new AlertDialog.Builder(this_);
                dlg.setMessage("라인이 꽉찼습니다");
                dlg.setPositiveButton("닫기", null);
                dlg.show();
            }
            else {
                Intent intent = new Intent();
                intent.putExtra("d_uid", uid);
                intent.putExtra("d_no", dNo);
                intent.putExtra("d_name_h", dName);
                this_.setResult(Activity.RESULT_OK, intent);
                this_.finish();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
