/*
 * Closes the error dialog that UploadAttachmentTask shows when the server answers an upload with a
 * rescode other than 0000, and does nothing more.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class UploadErrorDialogListener implements DialogInterface.OnClickListener {
    final UploadAttachmentTask task;

    UploadErrorDialogListener(UploadAttachmentTask uploadAttachmentTask) {
        task = uploadAttachmentTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
