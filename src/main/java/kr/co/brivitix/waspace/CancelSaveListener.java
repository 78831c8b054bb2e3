/*
 * Dismisses the save confirmation dialog on cancel, so no MemberInfoUpdateTask is started.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class CancelSaveListener implements DialogInterface.OnClickListener
{
   CancelSaveListener(MemberInfoClickListener listener)
   {
   }

   public final void onClick(DialogInterface dialog, int which)
   {
      dialog.dismiss();
   }
}
