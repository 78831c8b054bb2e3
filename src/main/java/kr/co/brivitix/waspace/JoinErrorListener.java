package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class JoinErrorListener implements DialogInterface.OnClickListener {
	final JoinRequestTask owner;

	JoinErrorListener(final JoinRequestTask t) {
		this.owner = t;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.owner.owner.owner.loadReferrerInfo();
	}
}
