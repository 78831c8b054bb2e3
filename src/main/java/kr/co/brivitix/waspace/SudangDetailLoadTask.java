/*
 * Loads the detail rows for the owner's current date range. On the UI thread it fills the owner's
 * items, attaches a new SudangDetailAdapter and switches between the list and the no-data view.
 * The reply must be an array whose first element holds a resultset array: element 0 carries
 * rescode and resmsg, and element 1 carries a datalist of rows with nine string fields each. Any
 * rescode other than "0000" opens an error dialog that leaves the screen, and any exception shows
 * a loading-error toast.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class SudangDetailLoadTask extends AsyncTask<Object,Integer,Object> {
	final SudangDetailFragment owner;
	SudangDetailLoadTask( SudangDetailFragment fragment){owner=fragment;}
	/**
	 * Every Java platform supports UTF-8, so the catch only rewraps the checked exception.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	@Override
	protected Object doInBackground(Object... params) {
       // The dates are read when the task runs, so the latest picker values are used.
       String  postData="sdate="+encode(owner.startDate)+"&edate="+encode(owner.endDate);
       // A detached fragment yields an empty reply, which onPostExecute ignores.
       if (owner.getActivity()==null) return "";
       owner.getActivity().getApplicationContext();
       return GlobalUtil.postRequest("http://app.example/android/getSudangDetailList.asp", postData);
	}
    // onPostExecute
	@Override
	protected void onPostExecute(Object result) {
		String resultString=(String)result;
		// Returns without touching any view.
		if (resultString.equals(""))
           return;
        try
        {
          JSONArray root=new JSONArray(resultString);
          JSONObject rsObj=root.getJSONObject(0);
          JSONArray rs=rsObj.getJSONArray("resultset");
          JSONObject rs0=rs.getJSONObject(0);
          // 결과코드와 메시지
          String rescode=rs0.getString("rescode");
          String resmsg =rs0.getString("resmsg");
          // 0000: 성공
          if (rescode.equals("0000")) {
          	JSONObject rs1=rs.getJSONObject(1);
            JSONArray rows =rs1.getJSONArray("datalist");
            String ms_paydate,ms_bs1,ms_bs2,ms_bs3,ms_bs4,ms_bs5,ms_bs6,ms_bs7,ms_hap;
            int length=rows.length();
            for (int idx=0;idx<length;idx++) {
            	JSONObject row=rows.getJSONObject(idx);
            	// Each field is read with getString, so a missing key throws and the load ends in
            	// the catch before the adapter is attached.
            	ms_paydate=row.getString("ms_paydate");
            	ms_bs1=row.getString("ms_bs1");
            	ms_bs2=row.getString("ms_bs2");
            	ms_bs3=row.getString("ms_bs3");
            	ms_bs4=row.getString("ms_bs4");
            	ms_bs5=row.getString("ms_bs5");
            	ms_bs6=row.getString("ms_bs6");
            	ms_bs7=row.getString("ms_bs7");
            	ms_hap=row.getString("ms_hap");
            	owner.items.add(new DetailItem(owner,ms_paydate,ms_bs1,ms_bs2,ms_bs3,ms_bs4,ms_bs5,ms_bs6,ms_bs7,ms_hap));
            }
            // 어뎁터 연결하기
            owner.adapter=new SudangDetailAdapter(owner,owner.getActivity().getApplicationContext(),owner.items);
            owner.listView=(ListView)owner.rootView.findViewById(R.id.list);
            owner.listView.setAdapter(owner.adapter);
            // An empty datalist hides the list and shows the no-data view; otherwise the list is
            // shown and the no-data view hidden.
            if (length==0) {
            	owner.rootView.findViewById(R.id.list).setVisibility(View.GONE);
            	owner.rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            } else {
            	owner.rootView.findViewById(R.id.no_data).setVisibility(View.GONE);
            	owner.rootView.findViewById(R.id.list).setVisibility(View.VISIBLE);
            }
	        // onPause에서 저장한 위치로 복구
	        owner.listView.setSelection(owner.scrollPosition);
          } else {
        	AlertDialog.Builder dlg=new AlertDialog.Builder(owner.getActivity());
     		dlg.setTitle("데이터오류");
     		dlg.setMessage(resmsg);
     		// Closing the dialog pops the back stack through ErrorDialogListener, leaving the
     		// screen.
     		dlg.setPositiveButton("닫기", new ErrorDialogListener(this));
     		dlg.show();
          }
         } catch (Exception e) {
        	 e.printStackTrace();
        	 // The toast is skipped when the fragment is detached, since there is no activity to
        	 // show it in.
        	 if (owner.getActivity()!=null) Toast.makeText(owner.getActivity(), "로딩오류", Toast.LENGTH_SHORT).show();
        }
	}
}
