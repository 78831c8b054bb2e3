/*
 * Adapter that draws the board fragment's BoardItem rows. Each row shows the title, registration
 * date and hit count, gets a new badge on the title while viewed is "N", and alternates its
 * background by position. Rows are rebuilt from items on every getView, so changes to BoardItem
 * fields appear after notifyDataSetChanged.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class BoardListAdapter extends BaseAdapter {
    final BoardListFragment owner;
    Context context;
    LayoutInflater inflater;

    /**
     * Raw list of BoardItem objects; every access casts, so an element of another type fails with
     * ClassCastException.
     */
    ArrayList items;

    int layoutResId;

    public BoardListAdapter(BoardListFragment fragment, Context context, ArrayList items) {
        super();
        owner = fragment;
        this.context = context;
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.items = items;
        layoutResId = R.layout.board_list_item;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the post's board_idx string rather than the BoardItem itself.
        return ((BoardItem) items.get(position)).boardIdx;
    }

    @Override
    public final long getItemId(int position) {
        // The id is only the position, so it changes when rows are inserted before it.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused when given; every field below is set again on each call, so
        // values from another position don't carry over.
        if (view == null)
            view = inflater.inflate(layoutResId, parent, false);
        ((TextView)view.findViewById(R.id.tv_title)).setText(((BoardItem) items.get(position)).title);
        ((TextView)view.findViewById(R.id.tv_regdate)).setText(((BoardItem) items.get(position)).regDate);
        ((TextView)view.findViewById(R.id.tv_hit)).setText(((BoardItem) items.get(position)).hit);

        // Only exactly "N" shows the badge; any other value, including the "Y" set on click,
        // clears it.
        if (((BoardItem) items.get(position)).viewed.equals("N")) {
            owner.setRightDrawable((TextView)view.findViewById(R.id.tv_title), owner.newBadgeIcon);
        } else {
            owner.setRightDrawable((TextView)view.findViewById(R.id.tv_title), null);
        }

        LinearLayout listBox = (LinearLayout)view.findViewById(R.id.list_box);
        // Even positions use list_item_1 and odd ones list_item_0, e.g. rows 0, 1, 2 get
        // list_item_1, list_item_0, list_item_1.
        if (position % 2 == 0)
            listBox.setBackgroundResource(R.drawable.list_item_1);
        else
            listBox.setBackgroundResource(R.drawable.list_item_0);
        return view;
    }
}
