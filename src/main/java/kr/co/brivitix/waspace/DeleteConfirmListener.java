/*
 * Handles the positive button of the attachment delete dialog: it closes the dialog, then starts
 * an InviteFileDeleteTask for the fragment with file index 1.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final InviteFragment fragment;
    private final int fileIdx;

    DeleteConfirmListener(InviteFragment inviteFragment) {
        fragment = inviteFragment;
        fileIdx = 1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new InviteFileDeleteTask(this, fileIdx).execute(new Void[]{null, null, null});
    }
}
