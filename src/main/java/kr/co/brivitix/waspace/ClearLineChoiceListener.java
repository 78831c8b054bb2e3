package kr.co.brivitix.waspace;

import android.content.DialogInterface;

/* Class Name : ClearLineChoiceListener.java
*
* Description : Listener for the OK button of the alert dialog; clears the line choice.
*
*/
final class ClearLineChoiceListener implements DialogInterface.OnClickListener {
    final MemberJoinFragment fragment;
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.sline1Button.setChecked(false);
        this.fragment.sline2Button.setChecked(false);
    }

    ClearLineChoiceListener(MemberJoinFragment fragment) {
        this.fragment = fragment;
    }
}
