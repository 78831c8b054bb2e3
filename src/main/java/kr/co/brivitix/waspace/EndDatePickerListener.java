/*
 * Opens DateWidget preset to the date shown in endDateView. Year, month and day are cut from the
 * text at fixed positions, parsed to ints and passed as extras in a Bundle. The launch uses
 * request code 2, while StartDatePickerListener uses 1 and member search uses 3.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class EndDatePickerListener implements View.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final OrgMapSearch orgMapSearch;
	
	/* Constructors
	---------------------------------------------------------*/

	EndDatePickerListener(OrgMapSearch orgMapSearch) {
		this.orgMapSearch = orgMapSearch;
	}
	
	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public final void onClick(View v) {
		
		orgMapSearch.intent = new Intent(orgMapSearch, DateWidget.class);
		String dateStr = orgMapSearch.endDateView.getText().toString();
		// The fixed offsets expect a yyyy-MM-dd shape: ten characters with separators at positions
		// 4 and 7. Shorter text makes substring throw.
		String year = dateStr.substring(0, 4);
		String month = dateStr.substring(5, 7);
		String day = dateStr.substring(8, 10);

		// A leading zero is dropped, so "07" becomes "7".
		month = month.substring(0, 1).equals("0") ? month.substring(1, 2) : month.substring(0, 2);
		day   = day.substring(0, 1).equals("0") ? day.substring(1, 2) 	  : day.substring(0, 2);

		Bundle bundle = new Bundle();

		bundle.putInt("year", Integer.parseInt(year));
		// The month is passed zero-based, so 12 becomes 11.
		bundle.putInt("month", Integer.parseInt(month) - 1);
		bundle.putInt("day", Integer.parseInt(day));

		orgMapSearch.intent.putExtras(bundle);
		orgMapSearch.startActivityForResult(orgMapSearch.intent, 2);
	}

}
