/*
 * Hosts the rate screen. onCreate sets the default start and end date strings, and onCreateView
 * puts them in two EditTexts, attaches the date-picker and search listeners and starts the first
 * load. Picked dates return through onActivityResult with request code 1 for the start and 2 for
 * the end. They update both the field and the string RateLoadTask sends, but a query runs only
 * when loadRates is called again.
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
import java.util.Calendar;

public final class RateFragment extends Fragment {

   ArrayList items;
   ListView listView;
   RateAdapter adapter;
   Intent intent;
   EditText startDateEdit;
   EditText endDateEdit;
   int year;
   int month;
   int day;
   View rootView;
   String startDate = "";
   String endDate = "";
   NumberFormat nf = NumberFormat.getNumberInstance();
   int _scrollPosition = 0;
   View.OnClickListener searchListener = new SearchClickListener2(this);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Calendar cal = Calendar.getInstance();

      year = cal.get(Calendar.YEAR);
      // Calendar.MONTH is zero-based, so one is added to get the month written in the text.
      month = cal.get(Calendar.MONTH) + 1;
      day = cal.get(Calendar.DAY_OF_MONTH);

      // End date defaults to today as yyyy-MM-dd
      startDate = "2016-08-01";
      endDate = String.valueOf(year);
      // Month and day are padded to two digits so the pickers' fixed substring offsets line up:
      // month 3 gives "-03" and day 15 gives "-15".
      if ( month < 10 ) {
         endDate = endDate + "-0" + String.valueOf(month);
      } else {
         endDate = endDate + "-" + String.valueOf(month);
      }

      if ( day < 10 ) {
         endDate = endDate + "-0" + String.valueOf(day);
      } else {
         endDate = endDate + "-" + String.valueOf(day);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


      rootView = inflater.inflate(R.layout.sudang_rate, container, false);
      this.startDateEdit = (EditText) rootView.findViewById(R.id.sdate);
      this.endDateEdit = (EditText) rootView.findViewById(R.id.edate);

      this.startDateEdit.setText(this.startDate);
      this.endDateEdit.setText(this.endDate);


      this.startDateEdit.setOnClickListener(new StartDateClickListener3(this));
      this.endDateEdit.setOnClickListener(new EndDateClickListener3(this));

      rootView.findViewById(R.id.btn_search).setOnClickListener(this.searchListener);

      loadRates();

      return rootView;
   }

   final void loadRates() {

      // A new list for each load, because RateLoadTask appends to fragment.items; reusing the old
      // list would add the rows a second time.
      this.items = new ArrayList();
      RateLoadTask loadTask = new RateLoadTask(this);
      loadTask.execute(null, null, null);
   }

   @Override
   public void onPause() {
      super.onPause();
      // Saved only when rows exist; listView is assigned by RateLoadTask, and the next load
      // restores this position with setSelection.
      if (items.size() > 0) {
         _scrollPosition = this.listView.getFirstVisiblePosition();
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent intent) {

      if (requestCode == 1) {
         if (resultCode == Activity.RESULT_OK) {
            // Request code 1 comes from StartDateClickListener3; the picker returns its choice as
            // the "date" extra.
            this.startDate = intent.getStringExtra("date");
            this.startDateEdit.setText(startDate);

         }
      } else if (requestCode == 2) {
         if (resultCode == Activity.RESULT_OK) {
            this.endDate = intent.getStringExtra("date");
            this.endDateEdit.setText(endDate);
         }
      }
   }
}
