package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class ErrorDialogListener implements DialogInterface.OnClickListener {
 	final SudangDetailLoadTask owner;
 	ErrorDialogListener(SudangDetailLoadTask o){owner=o;}
 	@Override
  	public void onClick(DialogInterface dialog, int which) {
      owner.owner.getFragmentManager().popBackStack();
  	}
}
