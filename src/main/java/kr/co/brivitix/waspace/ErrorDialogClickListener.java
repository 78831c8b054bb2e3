/*
 * Handles the button of the error dialog that LoadPageTask shows, by popping the back stack of the
 * list fragment's fragment manager.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener
{
    final LoadPageTask task;
    
    ErrorDialogClickListener(final LoadPageTask loadPageTask) {
        this.task = loadPageTask;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.task.coinFragment.getFragmentManager().popBackStack();
    }
}
