/*
 * Close button of the member list error dialog. It pops the top back stack entry from the list
 * fragment's manager.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class PopBackStackListener implements DialogInterface.OnClickListener {

	PopBackStackListener(JoinMemberListTask joinMemberListTask) {
		this.task = joinMemberListTask;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.task.fragment.getFragmentManager().popBackStack();
	}

	final JoinMemberListTask task;
}
