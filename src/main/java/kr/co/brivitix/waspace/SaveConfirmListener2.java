/*
 * Confirm button of the save dialog: closes it and starts MemberInfoUpdateTask for the fragment's
 * current gubun, reached through the stored click listener.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class SaveConfirmListener2 implements DialogInterface.OnClickListener
{
   final MemberInfoClickListener listener;

   SaveConfirmListener2(MemberInfoClickListener listener)
   {
      this.listener = listener;
   }

   public final void onClick(DialogInterface dialog, int which)
   {

      dialog.dismiss();
      new MemberInfoUpdateTask(this.listener.fragment, this.listener.fragment.gubun).execute(new Void[] { null, null, null });
   }
}
