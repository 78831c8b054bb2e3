/*
 * Opens the date picker for the end date, starting from the date currently in the end-date field.
 * The text is cut at fixed positions into year, month and day, and the picker's result returns to
 * the owner fragment under request code 2.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class EndDatePickListener implements View.OnClickListener {
	 private final SudangSummaryFragment	owner;
	 
	 EndDatePickListener(SudangSummaryFragment aOwner) { this.owner = aOwner; }
	 
	 public void onClick(View v) {
		  owner.pickerIntent = new Intent(owner.getActivity(), DateWidget.class);
		  String date = owner.endDateEdit.getText().toString();
		  // Expects yyyy-MM-dd text; anything shorter than ten characters throws
		  // StringIndexOutOfBoundsException here.
		  final String tmpYear = date.substring(0, 4);
		  final String monthText = date.substring(5, 7);
		  final String tmpDay = date.substring(8, 10);
		  String tmpMonth = "";
		  String sDay = "";
		  // A leading zero is dropped, so "08" becomes "8".
		  switch (monthText.substring(0, 1)) {
				case "0":
					tmpMonth = monthText.substring(1, 2);
					break;
				default:
					tmpMonth = monthText.substring(0, 2);	
		  }
		  switch (tmpDay.substring(0, 1)) {
				case "0":
					sDay = tmpDay.substring(1, 2);
					break;
				default:
				 sDay = tmpDay.substring(0, 2);	
		  }
		  
		  Bundle bundle = new Bundle();
		  bundle.putInt("year", Integer.parseInt(tmpYear));
		  // The month is passed zero-based, so "08" is sent as 7.
		  bundle.putInt("month", Integer.parseInt(tmpMonth)-1);
		  bundle.putInt("day", Integer.parseInt(sDay));
		 
		  owner.pickerIntent.putExtras(bundle);	
	      owner.startActivityForResult(owner.pickerIntent,2);	 
	 }
}
