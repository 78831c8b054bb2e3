/*
 * Close button of the missing verification number prompt; it only dismisses, so the user can enter
 * the number and request again.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class VerifyNoRequiredDialogListener implements android.content.DialogInterface.OnClickListener {
    final SalesAddClickListener owner;
    VerifyNoRequiredDialogListener(SalesAddClickListener owner){this.owner=owner;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // 닫기버튼
      dialog.dismiss();
    }
  }
