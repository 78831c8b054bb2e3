/*
 * Close button for the alert shown when the amount is not a multiple of fragment.unit. It only
 * dismisses the dialog and leaves the entered amount in place.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissUnitListener implements DialogInterface.OnClickListener {

	/* Instance Variables
	---------------------------------------------------------*/

	final RequestClickListener requestListener;

	/* Constructors
	---------------------------------------------------------*/

	DismissUnitListener(RequestClickListener rcl) {
		requestListener = rcl;
	}

	/* Public Methods
	---------------------------------------------------------*/

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
