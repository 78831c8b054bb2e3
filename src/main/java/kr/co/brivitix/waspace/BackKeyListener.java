/*
 * Handles keys on the missing-address notice. Back closes the notice and leaves the withdraw
 * screen in the same way CloseNoticeListener does.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	final WithdrawBtcFragment fragment;
	
	BackKeyListener(WithdrawBtcFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
		boolean ret = true;
		
		switch (keyCode) {
	      case KeyEvent.KEYCODE_BACK: 
	    	  dialog.dismiss();
			  fragment.getFragmentManager().popBackStack();
			  Bundle arguments = new Bundle();
			  arguments.putInt("tab_index", 1);
			  fragment.activity.showFragmentWithArgs(21, arguments);
			  break;
		default :
			// Other keys return false, so the dialog's default key handling still runs.
			ret = false;
			break;
		}

		return ret;
	}

}
