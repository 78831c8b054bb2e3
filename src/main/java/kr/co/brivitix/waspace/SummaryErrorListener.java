/*
 * Closing the data-error alert pops the latest back-stack entry of the owning fragment's manager.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class SummaryErrorListener implements DialogInterface.OnClickListener {
	private final SummaryLoadTask	task;
	
	SummaryErrorListener(SummaryLoadTask aTask) { this.task = aTask; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) { 
		this.task.owner.getFragmentManager().popBackStack();
	}
}
