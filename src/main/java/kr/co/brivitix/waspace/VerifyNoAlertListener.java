/*
 * Closes the untitled dialog shown when the verification number field is empty before saving.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class VerifyNoAlertListener implements DialogInterface.OnClickListener
{

   VerifyNoAlertListener(MemberInfoClickListener listener)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
