/*
 * Binds the Nujuk list. Each row of a recycled list-item layout shows one NujukItem's week and its
 * three pva and three pvb values, with the background alternating by position. The items list is
 * the same ArrayList that NujukFragment creates and NujukLoadTask fills, so new rows appear once
 * the task calls notifyDataSetChanged.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class NujukAdapter extends BaseAdapter {
   final NujukFragment fragment;
   Context context;
   android.view.LayoutInflater inflater;
   /**
    * Held by reference from NujukFragment.items, so clearing or adding there changes what getCount
    * and getView read.
    */
   ArrayList items = null;
   int layoutRes;

   public NujukAdapter(NujukFragment fragment, Context context, ArrayList items) {
      this.fragment = fragment;
      this.context = context;
      this.inflater = (android.view.LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.items = items;
      this.layoutRes = R.layout.sudang_nujuk_list_item;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      // Returns the row's week string rather than the NujukItem itself.
      return ((NujukItem) this.items.get(position)).week;
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // Inflate only when the list hands over no recycled view; a reused view keeps its old text
      // until the setText calls below overwrite each field.
      if (convertView == null) {
         convertView = this.inflater.inflate(this.layoutRes, parent, false);
      }
      TextView p_week = (TextView) convertView.findViewById(R.id.p_week);
      p_week.setText(((NujukItem) this.items.get(position)).week);

      TextView p_pva = (TextView) convertView.findViewById(R.id.p_pva);
      p_pva.setText(((NujukItem) this.items.get(position)).pva);

      TextView p_pva_nujuk = (TextView) convertView.findViewById(R.id.p_pva_nujuk);
      p_pva_nujuk.setText(((NujukItem) this.items.get(position)).pvaNujuk);
      
      TextView p_pva_new = (TextView) convertView.findViewById(R.id.p_pva_new);
      p_pva_new.setText(((NujukItem) this.items.get(position)).pvaNew);


      TextView p_pvb = (TextView) convertView.findViewById(R.id.p_pvb);
      p_pvb.setText(((NujukItem) this.items.get(position)).pvb);

      TextView p_pvb_nujuk = (TextView) convertView.findViewById(R.id.p_pvb_nujuk);
      p_pvb_nujuk.setText(((NujukItem) this.items.get(position)).pvbNujuk);

      TextView p_pvb_new = (TextView) convertView.findViewById(R.id.p_pvb_new);
      p_pvb_new.setText(((NujukItem) this.items.get(position)).pvbNew);


      // Alternate row backgrounds
      LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.list_box);
      // Even positions get list_item_0 and odd ones list_item_1, so rows 0 and 2 share one
      // background and row 1 has the other. Both branches set the background because a recycled
      // row carries its previous background.
      if (position % 2 == 0) {
         layout.setBackgroundResource(R.drawable.list_item_0);
      } else {
         layout.setBackgroundResource(R.drawable.list_item_1);
      }

      return convertView;
   }
}
