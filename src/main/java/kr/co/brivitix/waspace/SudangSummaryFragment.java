/*
 * Shows summary figures for a date range the user picks. The start date defaults to a fixed day
 * and the end date to today, both as yyyy-MM-dd. Tapping either field opens the picker, whose
 * result comes back under request code 1 for the start date and 2 for the end date. A load runs on
 * each view creation, and the shared click listener reloads on search or opens the detail screen.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Calendar;

public final class SudangSummaryFragment extends Fragment {
	
	View rootView;
	EditText startDateEdit;
	EditText endDateEdit;
	String startDate="";
	String endDate="";
	
	//달력컨트롤
	Intent pickerIntent;
	
	int year;    //년
	int month;   //월
	int day;     //일
	
	/**
	 * One listener instance serves both buttons and tells them apart by view id.
	 */
	View.OnClickListener searchClickListener = new SummaryClickListener(this);
	
	public void loadSummary() {
		SummaryLoadTask task = new SummaryLoadTask(this);
		task.execute(null, null, null);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1) {
			if(resultCode == Activity.RESULT_OK) {
				// The picker returns its choice as a "date" extra; it updates both the stored
				// string, which the detail screen reads, and the field, which the load task reads.
				String date = data.getStringExtra("date");
				this.startDate = date;
				this.startDateEdit.setText(date);
			}
		}
		else if(requestCode == 2) {
			if(resultCode == Activity.RESULT_OK) {
				String date = data.getStringExtra("date");
				this.endDate = date;
				this.endDateEdit.setText(date);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Calendar cal = Calendar.getInstance();	 

		this.year = cal.get(Calendar.YEAR);
		// Calendar months are zero-based, so one is added; August is read as 7 and stored as 8.
		this.month = cal.get(Calendar.MONTH)+1;
		this.day = cal.get(Calendar.DAY_OF_MONTH);
		
		this.startDate = "2016-08-01";

		this.endDate = String.valueOf(this.year);
		// Month and day are padded to two digits: month 3 adds "-03", while day 15 adds "-15".
		if (this.month < 10) this.endDate += "-0" + String.valueOf(this.month);
		else  this.endDate += "-" + String.valueOf(this.month);
		if (this.day < 10)  this.endDate += "-0" + String.valueOf(this.day);
		else  this.endDate += "-" + String.valueOf(this.day);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.sudang_summary, container, false);
			
		this.startDateEdit = (EditText)this.rootView.findViewById(R.id.sdate);
		this.endDateEdit = (EditText)this.rootView.findViewById(R.id.edate);
		
		this.startDateEdit.setText(this.startDate);
		this.endDateEdit.setText(this.endDate);

		//달력
		View.OnClickListener startDatePickListener = new StartDatePickListener(this);
		View.OnClickListener endDatePickListener = new EndDatePickListener(this);
		
		startDateEdit.setOnClickListener(startDatePickListener);
		endDateEdit.setOnClickListener(endDatePickListener);
		
		this.rootView.findViewById(R.id.btn_search).setOnClickListener(searchClickListener);
		this.rootView.findViewById(R.id.btn_sudang_detail).setOnClickListener(searchClickListener);
		
	    // Runs on every view creation, using the field texts just set.
	    this.loadSummary();
	    
		return this.rootView;
	}

}
