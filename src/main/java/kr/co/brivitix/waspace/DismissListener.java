package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final JoinButtonListener owner;

	DismissListener(final JoinButtonListener c) {
		this.owner = c;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
