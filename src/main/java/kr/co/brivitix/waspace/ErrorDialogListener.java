/*
 * Handles the close button of the detail-load error dialog by popping the fragment back stack,
 * which leaves the detail screen instead of showing an empty list.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ErrorDialogListener implements DialogInterface.OnClickListener {
 	final SudangDetailLoadTask task;
 	ErrorDialogListener(SudangDetailLoadTask loadTask){task=loadTask;}
 	@Override
  	public void onClick(DialogInterface dialog, int which) {
      task.owner.getFragmentManager().popBackStack();
  	}
}
