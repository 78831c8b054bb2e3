package kr.co.brivitix.waspace;

import android.content.DialogInterface;

/* Class Name : OrgLineErrorListener.java
*
* Description : Listener for the OK button of the alert dialog; clears the line choice.
*
*/
final class OrgLineErrorListener implements DialogInterface.OnClickListener {
    final SubmitOrgLineTask task;
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.task.fragment.sline1Button.setChecked(false);
        this.task.fragment.sline2Button.setChecked(false);
    }

    OrgLineErrorListener(SubmitOrgLineTask task) {
        this.task = task;
    }
}
