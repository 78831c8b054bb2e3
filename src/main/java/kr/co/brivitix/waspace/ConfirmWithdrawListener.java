/*
 * Positive button of the withdraw confirmation dialog. It dismisses the dialog and starts
 * WithdrawTask with the comma-free amount that RequestClickListener validated.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ConfirmWithdrawListener implements DialogInterface.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final RequestClickListener requestListener;

	private final String amount;

	/* Constructors
	---------------------------------------------------------*/
	
	ConfirmWithdrawListener(RequestClickListener rcl, String amt) {
		requestListener = rcl;
		this.amount = amt;
	}
	
	/* Public Methods
	---------------------------------------------------------*/

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();

		// The task reaches the fragment through requestListener, so this listener is handed over
		// along with the amount. WithdrawTask ignores the null params.
		new WithdrawTask(this,amount).execute(new Void[] { null, null, null });
	}

}
