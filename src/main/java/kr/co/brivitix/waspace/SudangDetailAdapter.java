/*
 * Binds a day-by-day detail list. Each recycled row shows one DetailItem's day, up to seven bs
 * values and its hap value. A bs value of "0" hides that value's area. All seven areas are set
 * visible or gone on every call, so a recycled row does not keep the previous row's layout.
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

final class SudangDetailAdapter extends BaseAdapter {
      final SudangDetailFragment fragment;
      Context mContext = null;
      LayoutInflater mLayoutInflater = null;
      /**
       * Typed list of DetailItem held by reference from the caller; getCount and getView read it
       * on each call, and an empty list gives no rows.
       */
      ArrayList<DetailItem> mData = null;
      int layoutRes = 0;

      public SudangDetailAdapter( SudangDetailFragment fragment, Context context, ArrayList<DetailItem> data ) {
         this.fragment = fragment;
         mContext = context;
         mLayoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
         mData = data;
         layoutRes = R.layout.sudang_detail_list_item;

      }

      @Override
      public int getCount() {
         return mData.size();
      }

      @Override
      public Object getItem(int position) {
         // Returns the row's day string, not the DetailItem.
         return mData.get(position).day;
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         // Inflate only when the list gives no view to reuse; otherwise the day, hap and each
         // area's visibility are reset below.
         if ( convertView == null ) {
            convertView = mLayoutInflater.inflate(layoutRes, parent, false);
         }

         // All values are read before binding. Each bs string is compared with "0" below, so a row
         // with bs3 "0" and bs5 "1200" shows ms_bs5_area but not ms_bs3_area.
         String day = mData.get(position).day;
         String bs1 = mData.get(position).bs1;
         String bs2 = mData.get(position).bs2;
         String bs3 = mData.get(position).bs3;
         String bs4 = mData.get(position).bs4;
         String bs5 = mData.get(position).bs5;
         String bs6 = mData.get(position).bs6;
         String bs7 = mData.get(position).bs7;
         String hap = mData.get(position).hap;



         TextView ms_day = (TextView) convertView.findViewById(R.id.ms_day);
         ms_day.setText(day);

         // A value of "0" hides the corresponding bonus row
         if ( ! bs1.equals("0") ) {
            TextView ms_bs1 = (TextView) convertView.findViewById(R.id.ms_bs1);
            ms_bs1.setText(bs1);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs1_area);
            layout.setVisibility(View.VISIBLE);
         } else {
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs1_area);
            layout.setVisibility(View.GONE);
         }
         // Each block sets its area's visibility in both branches. The TextView is written only
         // when the area is shown, so a hidden area may still hold an earlier row's text.
         if ( ! bs2.equals("0") ) {
            TextView ms_bs2 = (TextView) convertView.findViewById(R.id.ms_bs2);
            ms_bs2.setText(bs2);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs2_area);
            layout.setVisibility(View.VISIBLE);
         } else {
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs2_area);
            layout.setVisibility(View.GONE);
         }
         if ( ! bs3.equals("0") ) {
            TextView ms_bs3 = (TextView) convertView.findViewById(R.id.ms_bs3);
            ms_bs3.setText(bs3);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs3_area);
            layout.setVisibility(View.VISIBLE);
         } else {
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs3_area);
            layout.setVisibility(View.GONE);
         }
         if ( ! bs4.equals("0") ) {
            TextView ms_bs4 = (TextView) convertView.findViewById(R.id.ms_bs4);
            ms_bs4.setText(bs4);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs4_area);
            layout.setVisibility(View.VISIBLE);
         } else {
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs4_area);
            layout.setVisibility(View.GONE);
         }
         if ( ! bs5.equals("0") ) {
            TextView ms_bs5 = (TextView) convertView.findViewById(R.id.ms_bs5);
            ms_bs5.setText(bs5);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs5_area);
            layout.setVisibility(View.VISIBLE);
         } else {
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs5_area);
            layout.setVisibility(View.GONE);
         }
         if ( ! bs6.equals("0") ) {
            TextView ms_bs6 = (TextView) convertView.findViewById(R.id.ms_bs6);
            ms_bs6.setText(bs6);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs6_area);
            layout.setVisibility(View.VISIBLE);
         } else {
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs6_area);
            layout.setVisibility(View.GONE);
         }
         // bs7 follows the same rule; with all seven at "0" the row shows only the day and hap.
         if ( ! bs7.equals("0") ) {
            TextView ms_bs7 = (TextView) convertView.findViewById(R.id.ms_bs7);
            ms_bs7.setText(bs7);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs7_area);
            layout.setVisibility(View.VISIBLE);
         } else {
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ms_bs7_area);
            layout.setVisibility(View.GONE);
         }
         // hap is always shown, whatever the bs values.
         TextView ms_hap = (TextView) convertView.findViewById(R.id.ms_hap);
         ms_hap.setText(hap);

         return convertView;
      }
   }
