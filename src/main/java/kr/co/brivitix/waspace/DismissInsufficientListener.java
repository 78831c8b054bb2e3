/*
 * Close button for the alert RequestClickListener shows when balance minus amount minus deduction
 * falls below zero. It only dismisses the dialog and resets nothing.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissInsufficientListener implements DialogInterface.OnClickListener {

	/* Instance Variables
	---------------------------------------------------------*/

	final RequestClickListener requestListener;

	/* Constructors
	---------------------------------------------------------*/

	DismissInsufficientListener(RequestClickListener rcl) {
		requestListener = rcl;
	}

	/* Public Methods
	---------------------------------------------------------*/

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
