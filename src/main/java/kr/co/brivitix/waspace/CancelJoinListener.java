package kr.co.brivitix.waspace;

import android.content.DialogInterface;

/* Class Name : CancelJoinListener.java
*
* Description : Listener that leaves the join screen through the back navigation.
*
*/
final class CancelJoinListener implements DialogInterface.OnClickListener {
    final MemberJoinFragment fragment;
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
        this.fragment.mainActivity.setBackHandler(null);
        this.fragment.mainActivity.onBackPressed();
    }

    CancelJoinListener(MemberJoinFragment fragment) {
        this.fragment = fragment;
    }
}
