/*
 * Closes the alert shown when the current E-Pin field is left empty before saving.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class EpinAlertListener implements DialogInterface.OnClickListener
{
   EpinAlertListener(MemberInfoClickListener listener)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
