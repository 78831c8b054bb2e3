/*
 * Fetches one page over HTTP in the background. On the UI thread it parses the JSON reply, sets
 * lastPage, then either appends rows or shows an error dialog, and finally updates the empty view,
 * footer and adapter. The reply is an array whose first object holds a resultset array: element 0
 * carries rescode, resmsg and hasNextItem, and element 1 carries datalist.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of joined members and appends it to the fragment's list. The fragment's loading
 * and lastPage flags control whether further pages load.
 */
final class JoinMemberListTask extends AsyncTask {
    final JoinMemberListFragment fragment;
    private final int page;

    JoinMemberListTask(JoinMemberListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    protected final Object doInBackground(Object... objArr) {
        // The page number goes in the query string and the request body is empty.
        return GlobalUtil.postRequest("http://app.example/android/getJoinMemberList.asp?page=" + this.page, "");
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        // loading stays true while this page's request is in flight.
        this.fragment.loading = true;
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;
        // An empty reply skips parsing, but the view updates below still run and clear loading.
        if (!response.equals("")) {
            try {
                JSONArray jsonResults = new JSONArray(response);
                JSONObject jsonResult = jsonResults.getJSONObject(0).getJSONArray("resultset").getJSONObject(0);
                String resCode = jsonResult.getString("rescode");
                String resMsg = jsonResult.getString("resmsg");
                // lastPage turns true only when the server says hasNextItem is "N". Any other value
                // leaves more pages possible.
                if (jsonResult.getString("hasNextItem").equals("N")) {
                    this.fragment.lastPage = true;
                } else {
                    this.fragment.lastPage = false;
                }
                // Any rescode other than 0000 is an error, and the dialog's close button pops the
                // back stack through PopBackStackListener.
                if (!resCode.equals("0000")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this.fragment.getActivity());
                    alert.setTitle("데이터오류");
                    alert.setMessage(resMsg);
                    alert.setPositiveButton("닫기", new PopBackStackListener(this));
                    alert.show();
                    return;
                } else {
                    JSONArray dataList = jsonResults.getJSONObject(0).getJSONArray("resultset").getJSONObject(1).getJSONArray("datalist");
                    int count = dataList.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject row = dataList.getJSONObject(i);
                        // Each row's keys d_no, d_name_h, d_uid, d_date, d_jicname, s_name_h and
                        // p_name_h map in that order to the JoinMemberItem constructor. A missing
                        // key throws JSONException and ends the loop, and rows added before it
                        // stay in the list.
                        this.fragment.items.add(new JoinMemberItem(this.fragment, row.getString("d_no"), row.getString("d_name_h"), row.getString("d_uid"), row.getString("d_date"), row.getString("d_jicname"), row.getString("s_name_h"), row.getString("p_name_h")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This checks the whole accumulated list, not just this page, so an empty later page keeps
        // earlier rows visible.
        if (this.fragment.items.size() == 0) {
            this.fragment.rootView.findViewById(R.id.list).setVisibility(View.GONE);
            this.fragment.rootView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        } else {
            this.fragment.rootView.findViewById(R.id.no_data).setVisibility(View.GONE);
            this.fragment.rootView.findViewById(R.id.list).setVisibility(View.VISIBLE);
        }
        if (this.fragment.lastPage) {
            this.fragment.listView.removeFooterView(this.fragment.footer);
        }
        this.fragment.adapter.notifyDataSetChanged();
        // loading is cleared last, after the adapter refresh, so another page can be requested.
        this.fragment.loading = false;
    }
}
