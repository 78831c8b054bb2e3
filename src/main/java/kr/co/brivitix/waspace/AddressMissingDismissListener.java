package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class AddressMissingDismissListener implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	AddressMissingDismissListener(WithdrawBtcClickListener paramBuy2Fragment$1) {
		this.parent = paramBuy2Fragment$1;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
