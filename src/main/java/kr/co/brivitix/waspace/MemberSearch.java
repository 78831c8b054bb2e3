/*
 * Searches members and lists the results page by page, with a footer view below the rows. The
 * search type, scope and optional target id come from the launching intent. Both the edit field's
 * action key and the search button have listeners that receive this activity. loadMembers runs a
 * background task on this activity, and the package-visible paging fields and results list are
 * left open to those helper classes.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class MemberSearch extends Activity {
	
	boolean loading = true;
	
	int currentPage = 1;
	int firstVisible;
	int visibleCount;
	
	boolean lastPage = false;
	int offset = 0;
	
	/**
	 * -1 means no row has been chosen.
	 */
	int selectedPosition = -1;
	
	/**
	 * Stays empty unless the intent supplies target_id.
	 */
	String targetId = "";
	String searchType;
	String searchScope;
	
	Intent intent;
	InputMethodManager inputMethodManager;
	
	ProgressDialog progressDialog;
	
	EditText searchEdit;
	
	ArrayList<MemberItem> results;
	MemberListAdapter resultAdapter;
	ListView listView;
	
	View footerView;
	
	View.OnClickListener searchClickListener = new MemberSearchClickListener(this);
	
	/**
	 * Starts a MemberSearchTask on the given activity, passing three null Void values as its
	 * parameters.
	 */
	static void loadMembers(MemberSearch search) {
		new MemberSearchTask(search).execute(new Void[]{null, null, null});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.member_search);
		
		intent = getIntent();
		searchType = intent.getStringExtra("stype");
		searchScope = intent.getStringExtra("scope");
		
		if (intent.hasExtra("target_id")) {
			targetId = intent.getStringExtra("target_id");
		}
		
		// Created before the adapter, which is built over this list.
		results = new ArrayList<MemberItem>();
		
		inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		
		searchEdit = (EditText)findViewById(R.id.edt_searchword);
		
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener2(this));
		findViewById(R.id.btn_search).setOnClickListener(searchClickListener);
		
		resultAdapter = new MemberListAdapter(this, this, results);
		
		listView = (ListView)findViewById(R.id.list);
		footerView = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_footer, null);
		// The footer is added before setAdapter, the order that older ListView versions require.
		listView.addFooterView(footerView);
		
		listView.setAdapter(resultAdapter);
		listView.setOnItemClickListener(new MemberItemClickListener(this));
		listView.setOnScrollListener(new MemberListScrollListener2(this));
		
		findViewById(R.id.btn_search).setOnClickListener(searchClickListener);
	}
	
	@Override
	public Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		
		switch (id) {
		
			case 0:
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("로딩중입니다...");
				progressDialog.setCancelable(true);
				dialog = progressDialog;
				break;
				
		}
		
		return dialog;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Posted with a 50 ms delay, so the keyboard runnable runs after onResume has returned.
		searchEdit.postDelayed(
				new ShowKeyboardRunnable2(this)
		, 50);
	}
	
}
