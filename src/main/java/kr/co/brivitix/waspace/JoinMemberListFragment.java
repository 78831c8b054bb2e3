/*
 * Shows a paged list of joined members with a footer view and a button that opens the join form.
 * loadPage starts one JoinMemberListTask per page. MemberListScrollListener reads and updates the
 * page, loading and lastPage fields to request the next page near the end of the list.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public final class JoinMemberListFragment extends Fragment {
	ArrayList items;
	JoinMemberAdapter adapter;
	View rootView;
	Main activity;
	Context context;
	ListView listView;
	View footer;
	int firstVisible;
	int visibleCount;
	boolean loading;
	/**
	 * Pages start at 1, and MemberListScrollListener increments this field before each later load.
	 */
	int page;
	boolean lastPage;
	View.OnClickListener joinButtonListener;

	public JoinMemberListFragment() {
		// Starting true keeps MemberListScrollListener from requesting page 2 until the loading
		// state is cleared.
		this.loading = true;

		this.page = 1;
		this.lastPage = false;
		this.joinButtonListener = new JoinMemberButtonListener(this);
	}

	final void loadPage(int page) {
		// A new task is created per call because an AsyncTask instance can only be executed once.
		JoinMemberListTask task = new JoinMemberListTask(this, page);
		task.execute((Void) null, (Void) null, (Void) null);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.join_member_list, container, false);
		this.activity = (Main) getActivity();
		this.context = this.activity;
		this.items = new ArrayList();
		// The first page is requested before the adapter exists. AsyncTask results are delivered
		// on the main thread, which is only after this method returns.
		loadPage(this.page);

		this.adapter = new JoinMemberAdapter(this, this.activity, this.items);
		this.listView = ((ListView) this.rootView.findViewById(R.id.list));
		this.footer = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_footer, null);
		// The footer is added before setAdapter, which older ListView versions require.
		this.listView.addFooterView(this.footer);

		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(new MemberListScrollListener(this));
		this.rootView.findViewById(R.id.btn_join_member).setOnClickListener(this.joinButtonListener);

		return this.rootView;
	}
}
