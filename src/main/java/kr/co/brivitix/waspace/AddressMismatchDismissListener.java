package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class AddressMismatchDismissListener implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	AddressMismatchDismissListener(WithdrawBtcClickListener paramBuy2Fragment$1) {
		this.parent = paramBuy2Fragment$1;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
