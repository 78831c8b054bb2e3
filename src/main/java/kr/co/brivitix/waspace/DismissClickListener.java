/*
 * Closes the error alert that InviteFileDeleteTask shows when the server answers a file delete
 * with a non-success code.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	/** @dependencies */
	final InviteFileDeleteTask task;
	
	/**
	 * @constructor
	 * @param task
	 */
	DismissClickListener(InviteFileDeleteTask task) {
		this.task = task;		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}	
}
