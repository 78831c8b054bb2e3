/*
 * Handles the positive button of the save dialog: it closes the dialog, then starts
 * SaveInviteMessageTask, which posts the text box content to the server.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class SaveConfirmListener implements DialogInterface.OnClickListener {
    final InviteFragment fragment;

    SaveConfirmListener(InviteFragment inviteFragment) {
        fragment = inviteFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new SaveInviteMessageTask(this).execute(new Void[]{null, null, null});
    }
}
