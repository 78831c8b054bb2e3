/*
 * Closes the alert shown when the phone number field on the profile tab is left empty.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class PhoneAlertDismissListener implements DialogInterface.OnClickListener
{
   PhoneAlertDismissListener(MemberInfoClickListener listener)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
