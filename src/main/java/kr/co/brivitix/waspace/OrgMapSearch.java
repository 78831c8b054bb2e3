/*
 * Search form for the organization map. onCreate fills member, period and level from the launching
 * intent's extras, OrgMapSearchClickListener handles the member, close and apply buttons, and
 * onActivityResult writes what the date pickers and the member search return into the form.
 * departmentNo, departmentName, searchType and searchScope hold the current choice between these
 * steps.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Search screen of the organization map: member, period and level. Apply hands them back to OrgMap.
 */
public class OrgMapSearch extends Activity {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	Intent intent;
	
	String departmentNo = "";
	String departmentName = "";
	String searchType = "";
	String searchScope = "";
	
	TextView departmentNameView;
	TextView startDateView;
	TextView endDateView;
	TextView levelView;
	View userDelButton;
	
	View.OnClickListener clickListener = new OrgMapSearchClickListener(this);
	
	/* Protected Methods
	---------------------------------------------------------*/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled picker, leaves the form unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		
		// Code 1 is the start date, 2 the end date, 3 the member search; the screens that answer
		// here must be started with these codes.
		switch (requestCode) {
		case 1:
			startDateView.setText(data.getStringExtra("date"));
			break;
		case 2:
			endDateView.setText(data.getStringExtra("date"));
			break;
		case 3:
			departmentNo = data.getStringExtra("d_no");
			departmentName = data.getStringExtra("d_name_h");
			departmentNameView.setText(departmentName);
			// Once a member is chosen it can be cleared again, so its delete button appears.
			userDelButton.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.org_map_search);
		
		intent = getIntent();
		// The extras dno, sdate and edate must be present, because equals is called on them below.
		departmentNo = intent.getStringExtra("dno");
		departmentName = intent.getStringExtra("dname");
		searchType = intent.getStringExtra("stype");
		searchScope = intent.getStringExtra("scope");
		
		// The date pickers open at the date shown, so an empty period starts as 2016-08-01 to today.
		String startDate = intent.getStringExtra("sdate");
		String endDate = intent.getStringExtra("edate");
		if (startDate.equals("")) {
			startDate = "2016-08-01";
		}
		if (endDate.equals("")) {
			// Today in yyyy-MM-dd, the same form as the default start, so an empty period becomes
			// 2016-08-01 to the device's current date.
			endDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		}
		
		departmentNameView = (TextView) findViewById(R.id.dname);
		startDateView = (TextView) findViewById(R.id.sdate);
		endDateView = (TextView) findViewById(R.id.edate);
		levelView = (TextView) findViewById(R.id.level);
		userDelButton = findViewById(R.id.btn_userdel);
		
		departmentNameView.setText(departmentName);
		startDateView.setText(startDate);
		endDateView.setText(endDate);
		levelView.setText(intent.getStringExtra("level"));
		// The clear button shows only when a member number came in; an empty dno hides it.
		userDelButton.setVisibility(departmentNo.equals("") ? View.GONE : View.VISIBLE);
		
		startDateView.setOnClickListener(new StartDatePickerListener(this));
		endDateView.setOnClickListener(new EndDatePickerListener(this));
		
		userDelButton.setOnClickListener(clickListener);
		findViewById(R.id.btn_usersearch).setOnClickListener(clickListener);
		findViewById(R.id.btn_close).setOnClickListener(clickListener);
		findViewById(R.id.btn_apply).setOnClickListener(clickListener);
	}
	
}
