/*
 * Supplies the list rows for address search results shown by an AddressMain screen. Each element
 * of items is cast to AddressHolder and shown in one inflated row layout as a postal code, a road
 * address and a jibun address. The constructor keeps a reference to the caller's list rather than
 * a copy.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class AddressAdapter extends BaseAdapter {
    final AddressMain owner;
    Context context;
	LayoutInflater inflater;
	/**
	 * Unparameterized list, so every element must be an AddressHolder or the casts in getItem and
	 * getView throw ClassCastException.
	 */
	ArrayList items;
	int layoutResId;
    /* ********** */
    /* 생성자     */
    /* ********** */
	public AddressAdapter(AddressMain owner,Context context,ArrayList items) {
		this.owner=owner;
		this.context=context;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // items set
        this.items=items;
        layoutResId=R.layout.address_main_list_item; 
	}
    // getCount
	@Override
	public int getCount() {
		return items.size();
	}
    // getItem
	@Override
	public Object getItem(int position) {
      // Returns only the postal code string, not the holder, so a click handler calling getItem
      // receives the zip code.
      return ((AddressHolder)items.get(position)).zipCode;
	}
    // getItemId
	@Override
	public long getItemId(int position) {
      // The position doubles as the row ID, so IDs change whenever the list order changes.
      return position;
	}
    // getView
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	  // Reuses a recycled row when the ListView offers one and inflates only when convertView is
	  // null; attachToRoot is false because the ListView adds the view itself.
	  if(convertView == null) {
      // new view
      convertView = inflater.inflate(layoutResId, parent, false);
      }
      // Views are looked up again on every call, and each text is overwritten, so a recycled row
      // never keeps a previous row's values.
      TextView tv = (TextView) convertView.findViewById(R.id.zip_no);
      tv.setText("우)"+((AddressHolder)items.get(position)).zipCode);
      tv = (TextView) convertView.findViewById(R.id.road_addr);
      tv.setText(((AddressHolder)items.get(position)).roadAddress);
      tv = (TextView) convertView.findViewById(R.id.jibun_addr);
      tv.setText(((AddressHolder)items.get(position)).jibunAddress);
      return convertView;
	}
}
