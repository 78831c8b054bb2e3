/*
 * Shows an organization chart for the member in a WebView, built from a query of member number,
 * department, date range, level and chart kind. Member fields come from the appConfig preferences.
 * The ORG_GUBUN extra gives the chart kind, which sets the title and the search type and scope. A
 * result for request code 1 replaces the department, dates, level, type and scope and reloads the
 * chart. Back steps through the WebView history before closing the activity.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

public class OrgMap extends Activity {
	
	ProgressDialog progressDialog;
	
	String orgGubun;
	
	String memberId = "";
	String memberNo = "";
	String memberName = "";
	
	String departmentNo = "";
	String departmentName = "";
	String startDate = "";
	String endDate = "";
	String searchType = "";
	String searchScope = "";
	/**
	 * Default depth sent as s_Level until a search result replaces it.
	 */
	String level = "5";
	
	WebView webView;
	
	View.OnClickListener clickListener = new OrgMapButtonListener(this);

	/**
	 * Each value passes through Uri.encode before joining, so spaces or ampersands cannot split
	 * the parameter list. Example: memberNo 12, department 7, empty dates and level 5 give
	 * ?my_dno=12&s_no=7&sdate=&edate=&s_Level=5&s_stat= followed by the chart kind.
	 */
	private void loadOrgChart() {
		String queryString = "";
		
		queryString += "?my_dno=" + Uri.encode(memberNo);
		queryString += "&s_no=" + Uri.encode(departmentNo);
		queryString += "&sdate=" + Uri.encode(startDate);
		queryString += "&edate=" + Uri.encode(endDate);
		queryString += "&s_Level=" + Uri.encode(level);	
		queryString += "&s_stat=" + Uri.encode(orgGubun);
		
		webView.loadUrl("http://app.example/android/box_make.asp" + queryString);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK is handled, so a cancelled search keeps the current
		// chart; any absent extra becomes null.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			departmentNo = data.getStringExtra("dno");
			departmentName = data.getStringExtra("dname");
			startDate = data.getStringExtra("sdate");
			endDate = data.getStringExtra("edate");
			searchType = data.getStringExtra("stype");
			searchScope = data.getStringExtra("scope");
			level = data.getStringExtra("level");
			
			loadOrgChart();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The progress feature must be requested before super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.org_map);
		
		SharedPreferences prefs = getSharedPreferences("appConfig", MODE_PRIVATE);

		memberId = prefs.getString("mem_id", "");
		memberNo = prefs.getString("mem_no", "");
		memberName = prefs.getString("mem_name", "");
		
		Intent intent = getIntent();
		orgGubun = intent.getStringExtra("ORG_GUBUN");
		
		TextView title = (TextView)findViewById(R.id.title);
		
		// "0", "1" and "2" each pick a title and search type, with "s2" and "S2" kept distinct.
		// Any other value leaves the layout title, and the type and scope stay empty.
		if (orgGubun.equals("0")) {
			title.setText("후원조직표");
			searchType = "s2";
			searchScope = "child";
		} else if (orgGubun.equals("1")) {
			title.setText("추천조직표");
			searchType = "p2";
			searchScope = "child";
		} else if (orgGubun.equals("2")) {
			title.setText("1:1조직도");
			searchType = "S2";
			searchScope = "child";
		}
		
		findViewById(R.id.btn_back).setOnClickListener(clickListener);
		findViewById(R.id.btn_search).setOnClickListener(clickListener);
		
		webView = (WebView)findViewById(R.id.wvPG);
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		webView.setFocusable(false);
		webView.setFocusableInTouchMode(true);
		
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setVerticalScrollbarOverlay(true);
		
		webView.setWebViewClient(new OrgMapWebViewClient(this));
		webView.setWebChromeClient(new OrgMapChromeClient(this));
		
		// The first load uses the stored member number with an empty department and dates and
		// level 5.
		loadOrgChart();
	}
	
	/**
	 * Id 0 is a loading spinner whose cancel listener receives this activity; other ids return
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		
		switch (id) {
		
			case 0:
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("로딩중입니다.");
				progressDialog.setOnCancelListener(new OrgMapCancelListener(this));
				dialog = progressDialog;
				break;
		}
		
		return dialog;
	}
	
	/**
	 * Back pages back in the WebView and closes the activity only when there is no history,
	 * consuming the key either way; other keys and actions go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (event.getAction()) {
		
			case KeyEvent.ACTION_DOWN:
				
				switch (keyCode) {
				
					case KeyEvent.KEYCODE_BACK:
						if (webView.canGoBack()) {
							webView.goBack();
						} else {
							finish();
						}
						
						return true;
				}
				
				break;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
}
