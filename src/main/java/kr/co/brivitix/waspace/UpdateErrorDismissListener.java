/*
 * Closes the error dialog that MemberInfoUpdateTask shows with the server's message when an update
 * is rejected.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class UpdateErrorDismissListener implements DialogInterface.OnClickListener
{
   UpdateErrorDismissListener(MemberInfoUpdateTask task)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
