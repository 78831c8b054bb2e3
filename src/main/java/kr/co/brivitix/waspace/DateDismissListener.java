/*
 * When the date dialog is dismissed, clears the DateWidget's year, month and day to 0 and finishes
 * the widget.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class DateDismissListener implements DialogInterface.OnDismissListener {
	final DateWidget widget;
	
	DateDismissListener( DateWidget widget ) {
		this.widget = widget;
	}

	@Override
	public final void onDismiss(DialogInterface arg0) {
		widget.year = 0;
		widget.month = 0;
		widget.day = 0;
		
		widget.finish();
	}
}
