/*
 * Binds MemberSearch's result list to its ListView, one member_search_list_item row per member
 * showing name, id and country. It keeps the list reference it was given rather than a copy, so
 * changes made to that list appear after notifyDataSetChanged.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class MemberListAdapter extends BaseAdapter {
    final MemberSearch memberSearch;

    MemberListAdapter(MemberSearch memberSearch, Context context, ArrayList<MemberItem> items) {
        this.memberSearch = memberSearch;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.layoutId = R.layout.member_search_list_item;
    }

    Context context;
    LayoutInflater inflater;
    ArrayList<MemberItem> items;
    int layoutId;
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the row position, so ids do not stay with a member when the list changes.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only inflated when none is offered; attachToRoot is false
        // because the ListView adds the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.d_name_h)).setText(items.get(position).memberName);
        ((TextView) convertView.findViewById(R.id.d_uid)).setText(items.get(position).memberId);
        ((TextView) convertView.findViewById(R.id.d_country)).setText(items.get(position).country);
        // All three text fields are set on every call, so a reused row never shows the previous
        // member's values.
        return convertView;
    }
}
