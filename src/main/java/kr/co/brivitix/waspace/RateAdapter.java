/*
 * Binds the rate list. Each recycled row shows one RateItem's week, up to five bs values, and its
 * hap, pv, nujuk and rate strings. RateLoadTask builds a new instance over the fragment's item
 * list after each successful parse, so each load gets its own adapter.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class RateAdapter extends android.widget.BaseAdapter {
   final RateFragment fragment;
   Context context;
   android.view.LayoutInflater inflater;
   /**
    * Holds RateItem objects by reference from the list RateLoadTask filled.
    */
   ArrayList items = null;
   int layoutRes;

   public RateAdapter(RateFragment fragment, Context context, ArrayList items) {
      this.fragment = fragment;
      this.context = context;
      this.inflater = (android.view.LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.items = items;
      this.layoutRes = R.layout.sudang_rate_list_item;
   }
   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      // Returns the week string, not the RateItem.
      return ((RateItem) this.items.get(position)).week;
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // Inflate only when no recycled view is given; reused rows are rewritten below.
      if (convertView == null) {
         convertView = this.inflater.inflate(this.layoutRes, parent, false);
      }

      // The five bs strings are read up front because each one decides whether its area is shown
      // below.
      String bs1 = ((RateItem)this.items.get(position)).bs1;
      String bs2 = ((RateItem)this.items.get(position)).bs2;
      String bs3 = ((RateItem)this.items.get(position)).bs3;
      String bs4 = ((RateItem)this.items.get(position)).bs4;
      String bs5 = ((RateItem)this.items.get(position)).bs5;

      TextView p_week = (TextView) convertView.findViewById(R.id.p_week);
      p_week.setText(((RateItem) this.items.get(position)).week);

      // A value of "0" hides the corresponding bonus row
      if ( ! bs1.equals("0") ) {
         TextView p_bs1 = (TextView) convertView.findViewById(R.id.p_bs1);
         p_bs1.setText(bs1);
         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs1_area);
         layout.setVisibility(View.VISIBLE);
      } else {
         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs1_area);
         layout.setVisibility(View.GONE);
      }
      // Like bs1, each bs block sets visibility in both branches because a recycled row may carry
      // the previous row's state. For example, a bs2 of "0" hides p_bs2_area even if the last row
      // using this view showed it. The TextView is written only when the area is shown, so a
      // hidden area may keep older text.
      if ( ! bs2.equals("0") ) {
         TextView p_bs2 = (TextView) convertView.findViewById(R.id.p_bs2);
         p_bs2.setText(bs2);

         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs2_area);
         layout.setVisibility(View.VISIBLE);
      } else {
         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs2_area);
         layout.setVisibility(View.GONE);
      }
      if ( ! bs3.equals("0") ) {
         TextView p_bs3 = (TextView) convertView.findViewById(R.id.p_bs3);
         p_bs3.setText(bs3);

         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs3_area);
         layout.setVisibility(View.VISIBLE);
      } else {
         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs3_area);
         layout.setVisibility(View.GONE);
      }
      if ( ! bs4.equals("0") ) {
         TextView p_bs4 = (TextView) convertView.findViewById(R.id.p_bs4);
         p_bs4.setText(bs4);

         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs4_area);
         layout.setVisibility(View.VISIBLE);
      } else {
         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs4_area);
         layout.setVisibility(View.GONE);
      }
      if ( ! bs5.equals("0") ) {
         TextView p_bs5 = (TextView) convertView.findViewById(R.id.p_bs5);
         p_bs5.setText(bs5);

         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs5_area);
         layout.setVisibility(View.VISIBLE);
      } else {
         LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.p_bs5_area);
         layout.setVisibility(View.GONE);
      }

      // hap, pv, nujuk and rate are always written, with no zero check.
      TextView hap = (TextView) convertView.findViewById(R.id.p_hap);
      hap.setText(((RateItem) this.items.get(position)).hap);

      TextView pv = (TextView) convertView.findViewById(R.id.p_pv);
      pv.setText(((RateItem) this.items.get(position)).pv);

      TextView nujuk = (TextView) convertView.findViewById(R.id.p_nujuk);
      nujuk.setText(((RateItem) this.items.get(position)).nujuk);

      TextView pRate = (TextView) convertView.findViewById(R.id.p_rate);
      pRate.setText(((RateItem) this.items.get(position)).rate);

      return convertView;
   }
}
