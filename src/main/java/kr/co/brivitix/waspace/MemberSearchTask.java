package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

final class MemberSearchTask extends AsyncTask<Object, Integer, Object> {
    final MemberSearch this_;

    MemberSearchTask(MemberSearch memberSearch) {
        this.this_ = memberSearch;
    }
    
    String url = "http://app.example/android/getMemberSearchList.asp";
    String params = "";
    
    @Override
    protected Object doInBackground(Object... arg0) {
        this_.getApplicationContext();
        String result = GlobalUtil.postRequest(url, params);
        return result;
    }
    
    @Override 
    protected final void onPreExecute() {
        super.onPreExecute();
        try {
            params = "gubun="+this_.searchType+"&scope="+this_.searchScope+"&target_id="+this_.targetId
                    + "&searchword="+URLEncoder.encode(this_.searchEdit.getText().toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this_.loading = true;

        this_.showDialog(0);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String jsonString = (String) result;
        JSONArray jarr = null;
        JSONObject json = null;
        this_.results.clear();
        String rescode = "0";
        String msg = "";
        if (!jsonString.equals("")) {
            try {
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
                    String accGroup = json.getString("d_center");
                    String country = json.getString("d_country");
                    String accClassify = json.getString("d_accept");
                    int accCnt = json.getInt("cnt");
                    this_.results.add(new MemberItem(this_, accNo, accId, accName, country, accClassify, accCnt, accGroup));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!rescode.equals("0000")) {
            AlertDialog.Builder ad = new AlertDialog.Builder(this_);
            ad.setTitle("데이터오류");
            ad.setMessage(msg);
            ad.setPositiveButton("닫기", null);
            ad.show();
        }
        if (this_.results.size() == 0) {
            this_.findViewById(R.id.list).setVisibility(View.GONE);
            this_.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }
        else {
            this_.findViewById(R.id.no_data).setVisibility(View.GONE);
            this_.findViewById(R.id.list).setVisibility(View.VISIBLE);
        }
        this_.lastPage = true;
        if (this_.lastPage) {
            this_.listView.removeFooterView(this_.footerView);
        }
        this_.resultAdapter.notifyDataSetChanged();
        this_.loading = false;
        this_.searchEdit.setText("");
        this_.dismissDialog(0);
    }
}
