/*
 * Formats the picked date as year-month-day with two-digit month and day, stores the text in
 * DateWidget.title, returns it as the "date" extra with RESULT_OK and finishes the widget.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {

	final DateWidget widget;
	
	DateSetListener( DateWidget widget ) {
		this.widget = widget;
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		widget.year = year;
		// DatePicker months start at 0, so January arrives as 0 and is stored as 1.
		widget.month = monthOfYear + 1;
		widget.day = dayOfMonth;
		
		widget.title = String.valueOf(widget.year);
		
		// Values below 10 get a leading zero: month 3 adds "-03", month 11 adds "-11".
		if (widget.month < 10) {
			widget.title += "-0" + String.valueOf(widget.month);
		}
		else {
			widget.title += "-" + String.valueOf(widget.month);
		}
		
		if (widget.day < 10) {
			widget.title += "-0" + String.valueOf(widget.day);
		}
		else {
			widget.title += "-" + String.valueOf(widget.day);
		}
		
		Intent result = new Intent();
		result.putExtra("date", widget.title);
		
		// If the widget is embedded in a parent activity, the result is set on that parent instead
		// of on the widget.
		if (widget.getParent() == null) {
			widget.setResult(Activity.RESULT_OK, result);
		}
		else {
			widget.getParent().setResult(Activity.RESULT_OK, result);
		}
		
		widget.finish();
	}

}
