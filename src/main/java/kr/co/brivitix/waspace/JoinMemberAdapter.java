/*
 * Binds the member list fragment's JoinMemberItem rows to list item views. Each row shows name,
 * ID, registration date and jicName, with alternating row backgrounds. The list task adds rows to
 * the fragment and calls notifyDataSetChanged on this adapter, which then rebuilds visible rows
 * through getView.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class JoinMemberAdapter extends BaseAdapter {
    final JoinMemberListFragment fragment;
    Context context;
    /**
     * Every element must be a JoinMemberItem, because getItem and getView cast each one.
     */
    ArrayList items;
    LayoutInflater inflater;
    int itemLayoutId;

	public JoinMemberAdapter(JoinMemberListFragment fragment, Context context, ArrayList items) {
        this.fragment = fragment;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.itemLayoutId = R.layout.join_member_list_item;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        // Returns the row's memberNo, not the row object.
        return ((JoinMemberItem)this.items.get(position)).memberNo;
    }

    public final long getItemId(int position) {
        // The ID is just the position, so it changes when rows shift.
        return (long)position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
    	// A recycled view keeps its old contents, so every field below is set again on each call.
    	if(convertView == null) {
            convertView = this.inflater.inflate(this.itemLayoutId, parent, false);
        }
    	((TextView) convertView.findViewById(R.id.member_name)).setText(((JoinMemberItem)this.items.get(position)).memberName);
    	((TextView) convertView.findViewById(R.id.member_id)).setText(((JoinMemberItem)this.items.get(position)).memberId);
    	TextView date_text = (TextView) convertView.findViewById(R.id.reg_date);
    	// The eight-digit regDate is rewritten with dashes. If parsing fails, the date text is
    	// set to regDate as it came.
    	try {
    		SimpleDateFormat f = new SimpleDateFormat("yyyymmdd");
    		SimpleDateFormat f2 = new SimpleDateFormat("yyyy-mm-dd");
    		// A malformed regDate makes parse throw, and the catch below shows the raw string
    		// instead.
    		Date date = f.parse(((JoinMemberItem)this.items.get(position)).regDate);
    		date_text.setText(f2.format(date));
    	} catch (Exception e) {
    		date_text.setText(((JoinMemberItem)this.items.get(position)).regDate);
    	}
    	((TextView) convertView.findViewById(R.id.jic_name)).setText(((JoinMemberItem)this.items.get(position)).jicName);
    	LinearLayout item_box = (LinearLayout) convertView.findViewById(R.id.list_box);
    	// Even positions get list_item_1 and odd ones list_item_0. The background is set on every
    	// call because recycled views carry the previous row's choice.
    	if(position % 2 == 0) {
    		item_box.setBackgroundResource(R.drawable.list_item_1);
    	} else {
    		item_box.setBackgroundResource(R.drawable.list_item_0);
    	}
        return convertView;
    }
}
