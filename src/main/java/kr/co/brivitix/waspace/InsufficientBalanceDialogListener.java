package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class InsufficientBalanceDialogListener implements android.content.DialogInterface.OnClickListener {
    final SalesAddClickListener owner;
    InsufficientBalanceDialogListener(SalesAddClickListener o){owner=o;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }
