/*
 * After the server rejects a join, this handler's button calls loadReferrerInfo on the join
 * fragment, which it reaches through the task and listener chain.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class JoinErrorListener implements DialogInterface.OnClickListener {
	final JoinRequestTask owner;

	JoinErrorListener(final JoinRequestTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.owner.owner.owner.loadReferrerInfo();
	}
}
