/*
 * Closes the alert shown when a non-empty new E-Pin is shorter than six characters.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class NewEpinLengthAlertListener implements DialogInterface.OnClickListener
{
   NewEpinLengthAlertListener(MemberInfoClickListener listener)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
