/*
 * When the data-error dialog is closed, pops the loader's fragment off its fragment manager's back
 * stack, leaving the failed list screen.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class PopBackOnClickListener implements DialogInterface.OnClickListener {
  final CoinListLoader task;

  PopBackOnClickListener(CoinListLoader task) {
    super();
    this.task = task;
  }

  @Override
  public final void onClick(DialogInterface arg0, int arg1) {
    task.fragment.getFragmentManager().popBackStack();
  }
}
