/*
 * Handles the close button of the missing-amount prompt; it only dismisses, leaving the form as
 * entered.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class AmountRequiredDialogListener implements android.content.DialogInterface.OnClickListener {
    final SalesAddClickListener owner;
    AmountRequiredDialogListener(SalesAddClickListener owner){this.owner=owner;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // 닫기
      dialog.dismiss();
    }

}
