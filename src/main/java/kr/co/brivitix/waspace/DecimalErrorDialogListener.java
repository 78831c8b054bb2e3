/*
 * Closes the too-many-decimals alert and resets the fragment's amount field to "0", so the
 * rejected text does not stay in the field.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DecimalErrorDialogListener implements DialogInterface.OnClickListener {
    final SalesAddFragment owner;
    DecimalErrorDialogListener(SalesAddFragment owner){this.owner=owner;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
  		dialog.dismiss();
        owner.amountField.setText("0");
  	}
}
