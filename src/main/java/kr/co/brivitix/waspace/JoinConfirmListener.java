/*
 * Positive button of the join confirmation. It closes the dialog, shows activity dialog 1, which
 * JoinRequestTask.onPostExecute dismisses, and starts the request.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class JoinConfirmListener implements DialogInterface.OnClickListener {
	final JoinButtonListener owner;

	JoinConfirmListener(final JoinButtonListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		this.owner.owner.mainActivity.showDialog(1);

		new JoinRequestTask(this).execute((Void) null, (Void) null, (Void) null);
	}
}
