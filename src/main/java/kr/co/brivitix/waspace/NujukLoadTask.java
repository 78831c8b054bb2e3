/*
 * Fetches the Nujuk list in the background and shows it on the main thread. doInBackground posts
 * empty sdate and edate parameters through GlobalUtil.postRequest. onPostExecute clears the
 * fragment's shared item list and parses the JSON response into NujukItems. It shows an error
 * dialog when the result code is not "0000"; otherwise it switches between the list and no-data
 * views and notifies the adapter.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

final class NujukLoadTask extends android.os.AsyncTask {
   final NujukFragment fragment;

   NujukLoadTask(NujukFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   protected Object doInBackground(Object... params) {
      String url = "http://app.example/android/getSudangNujukList.asp";
      // An empty string here means the fragment is detached; onPostExecute treats it as no data.
      if ( fragment.getActivity() == null ) return "";
      final Context context = fragment.getActivity().getApplicationContext();

      String param = "sdate=&edate=";

      return GlobalUtil.postRequest(url, param);
   }

   @Override
   protected void onPostExecute(Object result) {

      String jsonText = (String)result;
      JSONArray json = null;
      JSONObject obj;

      // Cleared first, so an empty response, or one that fails before any row is added, ends with
      // an empty list and the no-data view.
      fragment.items.clear();

      if ( ! jsonText.equals("") ) {
         try {
            json = new JSONArray(jsonText);
            // The response is a JSON array whose first object holds a "resultset" array: element 0
            // carries rescode and resmsg, and element 1 carries the "datalist" rows.
            obj = json.getJSONObject(0);
            JSONArray jsonResultSet = obj.getJSONArray("resultset");

            String rescode = jsonResultSet.getJSONObject(0).getString("rescode");
            String resmsg = jsonResultSet.getJSONObject(0).getString("resmsg");

            if ( ! rescode.equals("0000") ) {
               AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
               dialog.setTitle("데이터오류");
               dialog.setMessage(resmsg);
               dialog.setPositiveButton("닫기", new NujukErrorListener(this));
               dialog.show();
               // Returns before the visibility switch and notifyDataSetChanged; the dialog's close
               // button pops the back stack through NujukErrorListener.
               return;
            }

            obj = json.getJSONObject(0);
            jsonResultSet = obj.getJSONArray("resultset");
            JSONArray jsonArray = jsonResultSet.getJSONObject(1).getJSONArray("datalist");

            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
               JSONObject jsonObj = jsonArray.getJSONObject(i);
               String week = jsonObj.getString("p_week");
               String pva = jsonObj.getString("p_pva");
               String pva_nujuk = jsonObj.getString("p_pva_nujuk");
               String pva_new = jsonObj.getString("p_pva_new");
               String pvb = jsonObj.getString("p_pvb");
               String pvb_nujuk = jsonObj.getString("p_pvb_nujuk");
               String pvb_new = jsonObj.getString("p_pvb_new");

               fragment.items.add( new NujukItem(fragment, week, pva, pva_nujuk, pva_new, pvb, pvb_nujuk, pvb_new) );
            }
         } catch ( Exception ex ) {
            // A JSON error is only printed; rows added before it stay, and the visibility code
            // below still runs.
            ex.printStackTrace();
         }
      }

      if ( fragment.items.size() == 0 ) {
         fragment.rootView.findViewById(R.id.list).setVisibility(View.GONE);
         fragment.rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);

      } else {
         fragment.rootView.findViewById(R.id.no_data).setVisibility(View.GONE);
         fragment.rootView.findViewById(R.id.list).setVisibility(View.VISIBLE);
      }

      fragment.adapter.notifyDataSetChanged();
   }
}
