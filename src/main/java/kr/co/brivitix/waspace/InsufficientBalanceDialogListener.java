/*
 * Close button of the insufficient-balance prompt shown on request; it only dismisses and keeps
 * the entered amount so the user can lower it.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class InsufficientBalanceDialogListener implements android.content.DialogInterface.OnClickListener {
    final SalesAddClickListener owner;
    InsufficientBalanceDialogListener(SalesAddClickListener owner){this.owner=owner;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }
