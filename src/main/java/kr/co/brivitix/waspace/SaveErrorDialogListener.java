/*
 * Closes the error dialog that SaveInviteMessageTask shows when the server rejects a save, and
 * does nothing else.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class SaveErrorDialogListener implements DialogInterface.OnClickListener {
    final SaveInviteMessageTask task;

    SaveErrorDialogListener(SaveInviteMessageTask saveInviteMessageTask) {
        task = saveInviteMessageTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
