/*
 * Negative button of the withdraw confirmation dialog built by RequestClickListener. Clicking it
 * only dismisses the dialog, so no withdraw request is sent and the entered amount stays as typed.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class CancelWithdrawListener implements DialogInterface.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final RequestClickListener requestListener;
	
	/* Constructors
	---------------------------------------------------------*/
	
	CancelWithdrawListener(RequestClickListener rcl) {
		requestListener = rcl;
	}
	
	/* Public Methods
	---------------------------------------------------------*/

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}

}
