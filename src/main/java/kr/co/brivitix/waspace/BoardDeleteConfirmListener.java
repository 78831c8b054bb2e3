/*
 * Positive button of the delete question: closes the dialog, then starts a BoardDeleteTask on the
 * fragment whose post is shown.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class BoardDeleteConfirmListener implements DialogInterface.OnClickListener {
	final BoardViewFragment fragment;

	BoardDeleteConfirmListener(BoardViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new BoardDeleteTask(fragment).execute();
	}
}
