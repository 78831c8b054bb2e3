/*
 * Closes the alert shown when the new E-Pin and its repeated entry differ, so both can be retyped.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class EpinMismatchAlertListener implements DialogInterface.OnClickListener
{
   EpinMismatchAlertListener(MemberInfoClickListener listener)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
