/*
 * Close button of the missing-address notice. It dismisses the dialog, pops the fragment back
 * stack, then calls showFragmentWithArgs with 21 and a tab_index of 1.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.os.Bundle;

final class CloseNoticeListener implements DialogInterface.OnClickListener {
	final WithdrawBtcFragment fragment;
	
	CloseNoticeListener(WithdrawBtcFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.getFragmentManager().popBackStack();
		Bundle arguments = new Bundle();
		arguments.putInt("tab_index", 1);
		fragment.activity.showFragmentWithArgs(21, arguments);
	}

}
