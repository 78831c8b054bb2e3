/*
 * Activity that only shows a date picker. onCreate reads optional year, month and day extras and
 * shows dialog 1. onCreateDialog builds that dialog from those fields, and onPrepareDialog resets
 * it to them on each showing. Picking and dismissing are handled by DateSetListener and
 * DateDismissListener, both given this activity.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DateWidget extends Activity {
	
	int year;
	int month;
	int day;
	String title = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getIntent().hasExtra("year")) {
			Bundle param = getIntent().getExtras();
			
			year = param.getInt("year");
			// Passed unchanged to DatePickerDialog, which counts months from 0, so 0 is January;
			// with no extras, year, month and day all stay 0.
			month = param.getInt("month");
			day = param.getInt("day");
		} 
	    showDialog( 1 );
	}
	
    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	@Override
	protected Dialog onCreateDialog(int id) {
        DatePickerDialog newDialog = new DatePickerDialog(this, dateSetListener, year, month, day );
        newDialog.setOnDismissListener(dismissListener);
		return newDialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		((DatePickerDialog) dialog).updateDate(year, month, day);
	}
	
	DialogInterface.OnDismissListener dismissListener = new DateDismissListener(this);

}
