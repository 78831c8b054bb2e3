/*
 * Loads one page of the fragment's coin history from the server and merges it into the fragment's
 * item list. doInBackground builds a form-encoded body from the page number and the fragment's
 * page size, coin type and date range, then posts it. onPostExecute parses the JSON reply, updates
 * the last-page flag, the summary total and the items, then refreshes the list or empty view and
 * the footer. The fragment's loading flag is set before the request and cleared at the end of a
 * normal pass.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

final class CoinListLoader extends AsyncTask {
  final MyCoinList2Fragment fragment;
  private final int page;

  CoinListLoader(final MyCoinList2Fragment parent, int pageNo) {
    this.fragment = parent;
		this.page = pageNo;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		
		String param = 
			"page=" + this.page + 
			"&pagesize=" + fragment.pageSize + 
			"&coin_gubun=" + fragment.coinGubun +
			"&sdate=" + fragment.startDate +
			"&edate=" + fragment.endDate;

		fragment.getActivity().getApplicationContext();
		return GlobalUtil.postRequest("http://app.example/android/getMyCoinList.asp", param);
	}

	@Override
	protected final void onPostExecute(Object result) {

		String response = (String) result;
		
		// Page 1 is a fresh search, so earlier rows are dropped even when the reply later turns
		// out empty or fails.
		if (this.page == 1) {
			fragment.items.clear();
		}

    // An empty response skips parsing and falls through to the view updates.
    if (response.equals("")) {
    } else {
      try {
        JSONArray data = new JSONArray(response);

        // The reply is an array whose first object holds a resultset array. Element 0 is the
        // header with the result code, message and next-page marker; element 1 holds the data
        // list.
        JSONObject header = data.getJSONObject(0).getJSONArray("resultset").getJSONObject(0);
        String rescode = header.getString("rescode");
        String resMsg = header.getString("resmsg");
        String hasNextItem = header.getString("hasNextItem");

                // Only an explicit "N" ends paging; any other value leaves more pages to load.
                if (hasNextItem.equals("N")) {
                  fragment.lastPage = true;
                } else {
                  fragment.lastPage = false;
                }

                // Any code other than "0000" shows the server message, and the dialog's close
                // button pops the back stack. The return skips the view, footer and loading
                // updates below.
                if (!rescode.equals("0000")) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("데이터오류");
        builder.setMessage(resMsg);
        builder.setPositiveButton("닫기", new PopBackOnClickListener(CoinListLoader.this));
        builder.show();
        fragment.adapter.notifyDataSetChanged();
        return;
                }

        JSONObject body = data.getJSONObject(0).getJSONArray("resultset").getJSONObject(1);
        JSONArray items = body.getJSONArray("datalist");

        int length = items.length();
        for(int i = 0; i < length ; i++) {
                    JSONObject item = items.getJSONObject(i);

                    // The summary total is read from the first row only.
                    if (i == 0) {
                      fragment.sumView1.setText(fragment.decimalFormat.format(item.getDouble("tot_1")));
                    }

                    CoinListItem listItem = new CoinListItem(fragment,
                            item.getString("ms_week"),  //날짜
                            item.getString("q_kname"),
                            item.getDouble("ms_amt1"),
                            item.getDouble("ms_hoga"),
                            item.getDouble("ms_tot"));
                    fragment.items.add(listItem);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (fragment.items.size() == 0) {
		  fragment.rootView.findViewById(R.id.list).setVisibility(View.GONE);
		  fragment.rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
    } else {
      fragment.rootView.findViewById(R.id.no_data).setVisibility(View.GONE);
		  fragment.rootView.findViewById(R.id.list).setVisibility(View.VISIBLE);
    }

		// On the last page the loading footer is removed, so the list stops offering more rows.
		if (fragment.lastPage) {
			fragment.listView.removeFooterView(fragment.footerView);
		}

    fragment.adapter.notifyDataSetChanged();
		fragment.loading = false;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		fragment.loading = true;
	}
}
