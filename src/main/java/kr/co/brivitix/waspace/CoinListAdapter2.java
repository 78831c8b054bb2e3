/*
 * Binds the fragment's list of CoinListItem records to rows of the my_coin_list2_item layout. Date
 * and kind are shown as text, and quantity, amount and hoga go through the fragment's
 * decimalFormat with a label in front. A recycled view passed back by the list is reused instead
 * of inflating a new row.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

final class CoinListAdapter2 extends BaseAdapter {

	/**
	 * Held by reference, so items the caller adds later appear after notifyDataSetChanged.
	 */
	ArrayList items;
    Context context;
    int itemLayout;
    LayoutInflater inflater;

    final MyCoinList2Fragment fragment;
    
    public CoinListAdapter2(MyCoinList2Fragment fragment, Context context, ArrayList items) {
      this.fragment = fragment;
      this.context = context;
      this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.items = items;
      this.itemLayout = R.layout.my_coin_list2_item;

    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int pos) {
        // Returns the row's date string rather than the CoinListItem itself.
        return ((CoinListItem)items.get(pos)).date;
    }

    @Override
    public final long getItemId(int pos) {
        // The position doubles as the row id, so ids are not stable when rows are inserted.
        return pos;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
      // A new row is inflated only when there is no recycled view. Passing false leaves attaching
      // the row to the ListView.
      if (view == null) {
        view = inflater.inflate(itemLayout, parent, false); 
      }

      ((TextView)(view.findViewById(R.id.tv_date))).setText(((CoinListItem)items.get(pos)).date);
      ((TextView)(view.findViewById(R.id.tv_kind))).setText(((CoinListItem)items.get(pos)).kind);
      ((TextView)(view.findViewById(R.id.tv_qty))).setText("수량 " + fragment.decimalFormat.format(((CoinListItem)items.get(pos)).quantity));
      ((TextView)(view.findViewById(R.id.tv_amt))).setText("금액 " + fragment.decimalFormat.format(((CoinListItem)items.get(pos)).amount));
      ((TextView)(view.findViewById(R.id.tv_hoga))).setText("호가 " + fragment.decimalFormat.format(((CoinListItem)items.get(pos)).hoga));

      return view;

    }
}
