/*
 * Opens DateWidget preset to the start-date field's date. It uses request code 1 so that
 * SudangDetailFragment.onActivityResult writes the picked date into the start field.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class StartDateClickListener2 implements View.OnClickListener {
	final SudangDetailFragment owner;
	StartDateClickListener2( SudangDetailFragment fragment){owner=fragment;}
	@Override
	public void onClick(View v) {
	  	Bundle bundle=null;
	    String date=null;
	    String year=null;
	    String tMonth=null;
	    String month=null;
	    String tDay=null;
	    String day=null;
	    owner.pickerIntent=new Intent(owner.getActivity(),DateWidget.class);
	    date=owner.startDateField.getText().toString();
	    // The fixed offsets need year-month-day text of at least ten characters, such as
	    // yyyy-MM-dd; shorter text throws StringIndexOutOfBoundsException.
	    year=date.substring(0,4);
	    tMonth=date.substring(5,7);
	    tDay=date.substring(8,10);	
	    // Strips a leading zero, so "09" gives "9" while "12" stays "12".
	    if (tMonth.substring(0,1).equals("0")) {
	      month=tMonth.substring(1,2);
	    } else {
	      month=tMonth.substring(0,2);
	    }	
	    if (tDay.substring(0,1).equals("0")) {
	      day=tDay.substring(1,2);
	    } else {
	      day=tDay.substring(0,2);
	    }
	    bundle=new Bundle();
	    bundle.putInt("year", Integer.parseInt(year));
	    // The month is passed zero-based, so "9" is sent as 8, matching java.util.Calendar
	    // numbering.
	    bundle.putInt("month", Integer.parseInt(month)-1);
	    bundle.putInt("day", Integer.parseInt(day));
	    owner.pickerIntent.putExtras(bundle);
	    owner.startActivityForResult(owner.pickerIntent,1);
	  }

}
