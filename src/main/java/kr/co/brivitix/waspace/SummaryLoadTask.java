/*
 * Loads summary figures from the server for the chosen date range and writes them into the summary
 * view. The dates are read from the fields, stripped of dashes and posted as form parameters in
 * the background. The JSON reply is parsed on the UI thread. The first resultset entry holds a
 * result code; only "0000" leads to the figures being shown, and any other code shows an error
 * alert.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

final class SummaryLoadTask extends AsyncTask<Object, String, String> {
	final SudangSummaryFragment	owner;
	
	SummaryLoadTask(SudangSummaryFragment anOwner) {
		super();
		this.owner = anOwner;
	}

	@Override
	protected String doInBackground(Object... params) {					
		
		// Dashes are removed, so yyyy-MM-dd is sent as yyyyMMdd.
		String startDate = this.owner.startDateEdit.getText().toString().replace("-", "");
		String endDate = this.owner.endDateEdit.getText().toString().replace("-", "");
		String param = "sdate=" + startDate + "&edate=" + endDate;
		
		// Once the fragment has left its activity, an empty string is returned. Parsing it then
		// throws, and the catch shows nothing because the activity is null.
		if(this.owner.getActivity() == null) return "";
		this.owner.getActivity().getApplicationContext();
		
		String url = "https://app.example/android/getSudangInfo.asp";
		return GlobalUtil.postRequest(url, param);
	}
	
	
	@Override
	protected void onPostExecute(String jsonDataStr) {
		
		try {
			final JSONArray jsonDataList = new JSONArray(jsonDataStr);
			// The reply is an array whose first object has a "resultset" array; entry 0 carries
			// rescode and resmsg.
			JSONObject entityObject = jsonDataList.getJSONObject(0).getJSONArray("resultset").getJSONObject(0);
			
			String resCode = entityObject.getString("rescode");
			String resMsg = entityObject.getString("resmsg");
			
			if(!resCode.equals("0000")) {
				final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.owner.getActivity());
	        	
				alertBuilder.setTitle("데이터오류");
				alertBuilder.setMessage(resMsg);
				alertBuilder.setPositiveButton("닫기", new SummaryErrorListener(this));
				alertBuilder.show();
			} else {
				// On success, entry 1 of the resultset holds a "datalist" array, and its first
				// object supplies the figures.
				entityObject = jsonDataList.getJSONObject(0).getJSONArray("resultset").getJSONObject(1).getJSONArray("datalist").getJSONObject(0);

				((TextView)this.owner.rootView.findViewById(R.id.item1)).setText(entityObject.getString("ms_bs1"));
				((TextView)this.owner.rootView.findViewById(R.id.item2)).setText(entityObject.getString("ms_bs2"));
				((TextView)this.owner.rootView.findViewById(R.id.item3)).setText(entityObject.getString("ms_bs3"));
				((TextView)this.owner.rootView.findViewById(R.id.item4)).setText(entityObject.getString("ms_bs4"));
				((TextView)this.owner.rootView.findViewById(R.id.item5)).setText(entityObject.getString("ms_bs5"));
				((TextView)this.owner.rootView.findViewById(R.id.item7)).setText(entityObject.getString("ms_bs7"));
				((TextView)this.owner.rootView.findViewById(R.id.itemHap)).setText(entityObject.getString("ms_hap"));
			}
			
		}catch(Exception e) {
			// A parse failure or a missing key is printed and shown as a loading error. The values
			// already on screen stay as they were.
			e.printStackTrace();
			if(this.owner.getActivity() != null) Toast.makeText(this.owner.getActivity(), "로딩오류", Toast.LENGTH_SHORT).show();
		}
	}
	
}
