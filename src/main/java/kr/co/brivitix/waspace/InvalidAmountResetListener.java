package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class InvalidAmountResetListener implements DialogInterface.OnClickListener {
	final WithdrawBtcFragment fragment;
	InvalidAmountResetListener(WithdrawBtcFragment paramBuy2Fragment) {
		this.fragment = paramBuy2Fragment;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		fragment.payAmountView.setText("0");
		fragment.requestAmountEdit.setText("0");
	}
}
