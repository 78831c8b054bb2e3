/*
 * Fetches one page of member search results and fills MemberSearch's results list. onPreExecute,
 * on the UI thread, builds the form body from the activity's search type, scope, target id and
 * typed word, sets loading and shows dialog 0; doInBackground sends it through
 * GlobalUtil.postRequest; onPostExecute parses the JSON reply, shows the list or the no-data view,
 * and clears loading. The params field carries the body from the UI step to the background step.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

final class MemberSearchTask extends AsyncTask<Object, Integer, Object> {
    final MemberSearch memberSearch;

    MemberSearchTask(MemberSearch memberSearch) {
        this.memberSearch = memberSearch;
    }
    
    String url = "http://app.example/android/getMemberSearchList.asp";
    /**
     * Filled in onPreExecute, which AsyncTask runs before doInBackground.
     */
    String params = "";
    
    @Override
    protected Object doInBackground(Object... arg0) {
        String result = GlobalUtil.postRequest(url, params);
        return result;
    }
    
    @Override 
    protected final void onPreExecute() {
        super.onPreExecute();
        try {
            // Only the search word is URL-encoded as UTF-8; the other values are inserted as they
            // are. If encoding throws, params keeps its previous value.
            params = "gubun="+memberSearch.searchType+"&scope="+memberSearch.searchScope+"&target_id="+memberSearch.targetId
                    + "&searchword="+URLEncoder.encode(memberSearch.searchEdit.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // While loading is true the scroll listener starts no further page load.
        memberSearch.loading = true;

        memberSearch.showDialog(0);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String jsonString = (String) result;
        JSONArray jarr = null;
        JSONObject json = null;
        // Results are cleared before parsing, so the list holds only this response.
        memberSearch.results.clear();
        // Defaults make an empty reply, or a parse failure before rescode is read, count as an
        // error with an empty message.
        String rescode = "0";
        String msg = "";
        if (!jsonString.equals("")) {
            try {
                // Expected shape: a top-level array whose first object holds "resultset"; element
                // 0 of resultset carries rescode and resmsg, element 1 carries the member
                // "datalist".
                jarr = new JSONArray(jsonString);
                json = jarr.getJSONObject(0);
                json = json.getJSONArray("resultset").getJSONObject(0);
                rescode = json.getString("rescode");
                msg = json.getString("resmsg");
                json = jarr.getJSONObject(0);
                JSONArray js = json.getJSONArray("resultset").getJSONObject(1)
                        .getJSONArray("datalist");
                int length = js.length();
                for (int i = 0; i < length; i++) {
                    json = js.getJSONObject(i);
                    String accNo = json.getString("d_no");
                    String accId = json.getString("d_uid");
                    String accName = json.getString("d_name_h");
                    String center = json.getString("d_center");
                    String country = json.getString("d_country");
                    String acceptDate = json.getString("d_accept");
                    // cnt is what MemberItemClickListener compares against 2 for search type "S".
                    int accCnt = json.getInt("cnt");
                    memberSearch.results.add(new MemberItem(memberSearch, accNo, accId, accName, country, acceptDate, accCnt, center));
                }
            }
            catch (Exception e) {
                // A parse error stops at the failing entry; members added before it stay in the
                // list.
                e.printStackTrace();
            }
        }
        // Any code other than "0000" shows the server message, yet rows already parsed are still
        // displayed.
        if (!rescode.equals("0000")) {
            AlertDialog.Builder ad = new AlertDialog.Builder(memberSearch);
            ad.setTitle("데이터오류");
            ad.setMessage(msg);
            ad.setPositiveButton("닫기", null);
            ad.show();
        }
        // Exactly one of the list and the no_data view stays visible.
        if (memberSearch.results.size() == 0) {
            memberSearch.findViewById(R.id.list).setVisibility(View.GONE);
            memberSearch.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }
        else {
            memberSearch.findViewById(R.id.no_data).setVisibility(View.GONE);
            memberSearch.findViewById(R.id.list).setVisibility(View.VISIBLE);
        }
        // lastPage is set after every response, so the footer is removed and the scroll listener
        // asks for no further page.
        memberSearch.lastPage = true;
        if (memberSearch.lastPage) {
            memberSearch.listView.removeFooterView(memberSearch.footerView);
        }
        memberSearch.resultAdapter.notifyDataSetChanged();
        memberSearch.loading = false;
        // The search field is emptied after each response.
        memberSearch.searchEdit.setText("");
        // Closes the dialog opened with the same id 0 in onPreExecute.
        memberSearch.dismissDialog(0);
    }
}
