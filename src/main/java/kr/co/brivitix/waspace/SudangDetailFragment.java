/*
 * Lists detail rows for a date range. The range comes from the SDATE and EDATE arguments and can
 * be changed through the two date fields; SudangDetailLoadTask loads it, fills items, builds the
 * adapter and sets listView. Picker results only update the fields and dates, and the list reloads
 * only when the search button runs loadSudangList again. The scroll position saved in onPause is
 * restored after each load.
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
import android.widget.ListView;

import java.text.NumberFormat;
import java.util.ArrayList;

// * ************************************************************************
// * 수당상세내역<br>
// * 해당기간의 수당내역<br>
// *
// * </br>
// ***************************************************************************
public final class SudangDetailFragment extends Fragment {
	ListView listView;
	EditText startDateField;
	EditText endDateField;
	String startDate;
	String endDate;
    /**
     * Shared with the date click listeners, which build the picker intent here before launching
     * it.
     */
    Intent pickerIntent;
	ArrayList items;
	SudangDetailAdapter adapter;
	View rootView;
	NumberFormat numberFormat=NumberFormat.getNumberInstance();
	/**
	 * The first visible row, saved on pause and reapplied after the next load; it starts at 0.
	 */
	int scrollPosition;
	View.OnClickListener searchClickListener;
    /* ********** */
    /* 생성자     */
    /* ********** */
    public SudangDetailFragment(){
    	scrollPosition=0;
    	searchClickListener=new SearchClickListener(this);
    }
	// onCreateView
    @Override
    public final View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
    	rootView=inflater.inflate(R.layout.sudang_detail, container, false);
    	// Arguments are required, because both dates are read from them and shown before the first
    	// load.
    	Bundle bundle=getArguments();
    	startDate=bundle.getString("SDATE");
    	endDate=bundle.getString("EDATE");
    	startDateField=(EditText)rootView.findViewById(R.id.sdate);
    	endDateField=(EditText)rootView.findViewById(R.id.edate);
    	startDateField.setText(startDate);
    	endDateField.setText(endDate);
    	startDateField.setOnClickListener(new StartDateClickListener2(this));
    	endDateField.setOnClickListener(new EndDateClickListener2(this));
    	rootView.findViewById(R.id.btn_search).setOnClickListener(searchClickListener);
    	// The first load starts as soon as the view exists.
    	loadSudangList();
    	return rootView;
   	} 
   	// onPause
   	@Override
    public final void onPause() {
		super.onPause();
   	    // Only a non-empty list is measured. The same onPostExecute that fills items also sets
   	    // listView, so listView is set whenever items has rows.
   	    if(items.size()>0) {
   	    	// 현재 스크롤의 맨 위 리스트 position 저장
   	    	scrollPosition=listView.getFirstVisiblePosition();
   	    }
   	}
    // onActivityResult
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
    	
    	// Codes 1 and 2 match the start and end date listeners; a cancelled picker leaves the date
    	// unchanged.
    	if (requestCode == 1) {
    		// DateWidget에서 반환된 결과값 처리
    		if (resultCode == Activity.RESULT_OK) {
    			startDate=data.getStringExtra("date");
    			startDateField.setText(startDate);
    		}
    	} else if (requestCode == 2) {
    		// DateWidget에서 반환된 결과값 처리
    		if (resultCode == Activity.RESULT_OK) {
    			endDate=data.getStringExtra("date");
    			endDateField.setText(endDate);
    		}
    	}
    	
    }
   	// 수당전표 목록 요청 Task
   	final void loadSudangList(){
   		// A fresh list is made each time, so a reload replaces earlier rows instead of appending
   		// to them.
   		items=new ArrayList();
   		new SudangDetailLoadTask(this).execute(null,null,null);
   	}
    
}
