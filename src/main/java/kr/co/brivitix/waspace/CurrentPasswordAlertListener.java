/*
 * Closes the alert shown when the current password field is empty on the password tab.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class CurrentPasswordAlertListener implements DialogInterface.OnClickListener
{
   CurrentPasswordAlertListener(MemberInfoClickListener listener)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
