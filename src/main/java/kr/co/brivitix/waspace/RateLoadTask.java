/*
 * Loads the rate list for the fragment's current start and end dates. doInBackground posts them
 * through GlobalUtil.postRequest. onPostExecute appends parsed RateItems to fragment.items, builds
 * a new RateAdapter over them, picks the list or no-data view and scrolls back to the saved
 * position. A result code other than "0000" shows a data-error dialog instead, and a parse error
 * shows a short toast.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

final class RateLoadTask extends AsyncTask {
   final RateFragment fragment;

   RateLoadTask(RateFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   protected Object doInBackground( Object... params ) {
      // Uses the fragment's date strings, which onCreate sets and onActivityResult replaces.
      String param = "sdate=" + this.fragment.startDate + "&edate=" + this.fragment.endDate;
      // An empty string means the fragment is detached; onPostExecute then changes nothing.
      if ( this.fragment.getActivity() == null ) return "";
      final Context context = this.fragment.getActivity().getApplicationContext();

      String url = "http://app.example/android/getSudangRateList.asp";

      return GlobalUtil.postRequest(url, param);
   }

   @Override
   protected void onPostExecute( Object result ) {

      String jsonText = (String)result;
      JSONArray json = null;
      JSONObject obj;

      // An empty result skips all steps and leaves the previous list and adapter on screen.
      if ( ! jsonText.equals("") ) {
         try {
            json = new JSONArray(jsonText);
            // First array element holds "resultset"; its element 0 has rescode and resmsg, and
            // element 1 has the "datalist" rows.
            obj = json.getJSONObject(0);
            JSONArray jsonResultSet = obj.getJSONArray("resultset");

            String rescode = jsonResultSet.getJSONObject(0).getString("rescode");
            String resmsg = jsonResultSet.getJSONObject(0).getString("resmsg");

            if ( ! rescode.equals("0000") ) {
               AlertDialog.Builder dialog = new AlertDialog.Builder( fragment.getActivity() );
               dialog.setTitle("데이터오류");
               dialog.setMessage(resmsg);
               dialog.setPositiveButton("닫기", new RateErrorListener(this));
               dialog.show();
               // Returns before any adapter or visibility change; the close button pops the back
               // stack through RateErrorListener.
               return;
            }

            obj = json.getJSONObject(0);
            jsonResultSet = obj.getJSONArray("resultset");
            JSONArray jsonArray = jsonResultSet.getJSONObject(1).getJSONArray("datalist");

            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
               JSONObject jsonObj = jsonArray.getJSONObject(i);
               String week = jsonObj.getString("p_week");
               String bs1 = jsonObj.getString("p_bs1");
               String bs2 = jsonObj.getString("p_bs2");
               String bs3 = jsonObj.getString("p_bs3");
               String bs4 = jsonObj.getString("p_bs4");
               String bs5 = jsonObj.getString("p_bs5");
               String hap = jsonObj.getString("p_hap");
               String pv = jsonObj.getString("p_pv");
               String nujuk = jsonObj.getString("p_nujuk");
               String rate = jsonObj.getString("p_rate");

               this.fragment.items.add( new RateItem(this.fragment, week, bs1, bs2, bs3, bs4, bs5, hap, pv, nujuk, rate) );
            }

            // A fresh adapter each time, over the list loadRates created for this load.
            fragment.adapter = new RateAdapter(fragment, fragment.getActivity().getApplicationContext(), fragment.items);
            fragment.listView = (ListView) fragment.rootView.findViewById(R.id.list);

            fragment.listView.setAdapter(fragment.adapter);

            // count is the number of datalist rows, so zero rows shows the no-data view.
            if ( count == 0 ) {
               fragment.rootView.findViewById(R.id.list).setVisibility(View.GONE);
               fragment.rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);

            } else {
               fragment.rootView.findViewById(R.id.no_data).setVisibility(View.GONE);
               fragment.rootView.findViewById(R.id.list).setVisibility(View.VISIBLE);
            }

            // Restore the scroll position saved in onPause
            fragment.listView.setSelection(fragment._scrollPosition);
         
         } catch ( Exception ex ) {
            // The toast is skipped when the fragment has no activity to give it a context.
            ex.printStackTrace();
            if ( fragment.getActivity() != null ) Toast.makeText(fragment.getActivity(), "로딩오류", Toast.LENGTH_SHORT).show();
         }
      }
   }
}
