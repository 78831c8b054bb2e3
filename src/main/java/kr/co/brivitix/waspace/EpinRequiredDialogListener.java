/*
 * Close button of the missing E-Pin prompt; it only dismisses, so the user can fill in the E-Pin
 * and press request again.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class EpinRequiredDialogListener implements android.content.DialogInterface.OnClickListener {
    final SalesAddClickListener owner;
    EpinRequiredDialogListener(SalesAddClickListener owner){this.owner=owner;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // 닫기버튼
      dialog.dismiss();
    }
  }
