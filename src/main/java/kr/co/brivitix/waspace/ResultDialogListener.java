/*
 * Button handler of the find-password result dialog: it closes the dialog, and if FindPasswordTask
 * stored code "0000" it pops the back stack and opens Login.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.content.Intent;

final class ResultDialogListener implements DialogInterface.OnClickListener {
	
	final FindPasswordTask task;
	
	ResultDialogListener(FindPasswordTask task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int v) {
		dialog.dismiss();
		
		if (task.fragment.resultCode.equals("0000")) {
			task.fragment.getActivity().getSupportFragmentManager().popBackStack();

			task.fragment.loginIntent = new Intent(task.fragment.getActivity(), Login.class);
			// With CLEAR_TOP and SINGLE_TOP, an existing Login in the task is reused and the
			// activities above it are removed.
			task.fragment.loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			task.fragment.startActivity(task.fragment.loginIntent);
		}
	}
}
