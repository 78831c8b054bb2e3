package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class AmountMissingDismissListener implements DialogInterface.OnClickListener {
	final WithdrawBtcClickListener parent;
	AmountMissingDismissListener(WithdrawBtcClickListener paramBuy2Fragment$1) {
		this.parent = paramBuy2Fragment$1;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
