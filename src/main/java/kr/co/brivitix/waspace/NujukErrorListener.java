/*
 * Handles the close button of NujukLoadTask's data-error dialog by popping the back stack of the
 * fragment manager that holds the task's fragment.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class NujukErrorListener implements DialogInterface.OnClickListener {
   final NujukLoadTask task;

   NujukErrorListener(NujukLoadTask task) {
      this.task = task;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.task.fragment.getFragmentManager().popBackStack();
   }
}
