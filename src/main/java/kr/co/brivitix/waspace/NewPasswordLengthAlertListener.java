/*
 * Closes the alert shown when a non-empty new password is shorter than four characters.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class NewPasswordLengthAlertListener implements DialogInterface.OnClickListener
{
   NewPasswordLengthAlertListener(MemberInfoClickListener listener)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
