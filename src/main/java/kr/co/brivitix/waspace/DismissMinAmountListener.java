/*
 * Close button for the alert shown when the requested amount is below fragment.minAmount.
 * Dismissing is its only effect, so the typed amount remains for the user to correct.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissMinAmountListener implements DialogInterface.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final RequestClickListener requestListener;
	
	/* Constructors
	---------------------------------------------------------*/
	
	DismissMinAmountListener(RequestClickListener rcl) {
		requestListener = rcl;
	}
	
	/* Public Methods
	---------------------------------------------------------*/

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}

}
