package kr.co.brivitix.waspace;

import android.content.DialogInterface;

/* Class Name : ValidationErrorListener.java
*
* Description : Listener for the OK button of the alert dialog; focuses the invalid field.
*
*/
final class ValidationErrorListener implements DialogInterface.OnClickListener {
    private final String field;
    final ValidationTask task;
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (this.field.equals("userid")) {
            this.task.fragment.userIdEdit.requestFocus();
        } else if (this.field.equals("hp")) {
            this.task.fragment.phone3Edit.requestFocus();
        }
    }

    ValidationErrorListener(ValidationTask task, String field) {
        this.task = task;
        this.field = field;
    }
}
