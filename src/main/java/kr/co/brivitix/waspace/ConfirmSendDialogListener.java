/*
 * Confirm button of the conversion dialog: it closes the dialog and starts SendProcessTask with
 * the amount that was validated when the request button was pressed.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ConfirmSendDialogListener implements android.content.DialogInterface.OnClickListener {
    final SalesAddClickListener owner;
    /**
     * Captured at click time, so later edits to the amount field do not change the amount sent.
     */
    private final Double amount;
    ConfirmSendDialogListener(SalesAddClickListener owner,Double amount){this.owner=owner;this.amount=amount;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new SendProcessTask(this,amount).execute(null,null,null);
	}
}
