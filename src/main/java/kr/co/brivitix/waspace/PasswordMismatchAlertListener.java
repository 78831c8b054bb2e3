/*
 * Closes the alert shown when the new password and its confirmation field do not match.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class PasswordMismatchAlertListener implements DialogInterface.OnClickListener
{
   PasswordMismatchAlertListener(MemberInfoClickListener listener)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
