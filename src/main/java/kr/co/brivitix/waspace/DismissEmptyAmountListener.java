/*
 * Close button for the alert shown when the withdraw amount field is empty. It only dismisses the
 * dialog so the user can type an amount, and fragment state is unchanged.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissEmptyAmountListener implements DialogInterface.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final RequestClickListener requestListener;
	
	/* Constructors
	---------------------------------------------------------*/

	DismissEmptyAmountListener(RequestClickListener rcl) {
		requestListener = rcl;
	}
	
	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
	
}
