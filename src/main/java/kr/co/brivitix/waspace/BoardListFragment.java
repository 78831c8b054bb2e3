/*
 * Shows a paged board list. onCreateView reads the group, board and list type from the fragment
 * arguments, then builds a ListView with a footer, an adapter, item and scroll listeners, and a
 * register-button listener. It then asks BoardPageTask for page 1. Paging state (loading,
 * currentPage, lastPage) and the shared boardItems list are kept here for those helpers to use. A
 * true refreshOnResume makes the next onResume reload from page 1 once.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public final class BoardListFragment extends Fragment {
	Main mainActivity;
	ListView listView;
	
	int visibleItemCount;
	
	BoardListAdapter adapter;
	
	ArrayList boardItems;
	Drawable newBadgeIcon;
	
	View rootView;
	boolean loading = true;
	int currentPage = 1;
	boolean lastPage = false;
	String groupId = "";
	String boardId = "";
	String listType = "";
	Intent launchIntent;
	int firstVisibleItem;
	
	public final void loadPage(int page){
		new BoardPageTask(this, page).execute();
	}

	// 텍스트 오른쪽에 drawable을 붙인다
	static void setRightDrawable(TextView view, Drawable drawable) {
		// setCompoundDrawables draws with the drawable's own bounds, so callers must set bounds
		// first, as onCreateView does for newBadgeIcon.
		view.setCompoundDrawables(null, null, drawable, null);
	}

	View.OnClickListener registerClickListener = new BoardRegClickListener(this);
	
	/**
	 * Static, so it is shared by every instance; onResume clears it after one reload.
	 */
	public static boolean refreshOnResume = false;
	
	View footerView;

	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.board_list, container, false);
		
		mainActivity = (Main)getActivity();
		Bundle bundle = this.getArguments();
		
		// getArguments must return a bundle here; each key that is absent yields null.
		groupId = bundle.getString("group_id");
		boardId = bundle.getString("board_id");
		listType = bundle.getString("list_type");
		
		newBadgeIcon = mainActivity.getApplicationContext().getResources().getDrawable(R.drawable.ic_new_red);
		newBadgeIcon.setBounds(0,  0,  48,  48);
		
		boardItems = new ArrayList();
		adapter = new BoardListAdapter(this, this.getActivity(), boardItems);
		listView = (ListView) rootView.findViewById(R.id.list);
		
		LayoutInflater inflater1 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater1.inflate(R.layout.list_footer, null);
		// The footer is added before setAdapter, which older ListView versions require for
		// footers.
		listView.addFooterView(footerView);
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new BoardItemClickListener(this));
		
		listView.setOnScrollListener(new InfiniteScrollListener2(this));
		
		mainActivity.findViewById(R.id.btn_board_reg).setOnClickListener(registerClickListener);
		
		this.loadPage(currentPage);
		
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		
		//첫번째 페이지부터 새로 고침
		if(refreshOnResume) {
			currentPage = 1;
			lastPage = false;
			this.loadPage(currentPage);
			refreshOnResume = false;
		}
	}

}
