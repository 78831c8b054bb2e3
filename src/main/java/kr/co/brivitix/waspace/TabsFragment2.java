/*
 * Builds a three-page tab screen: a ViewPager fed by TabsPagerAdapter2 on the child fragment
 * manager, with a TabPageIndicator that draws tabTitles as tabs.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;

public final class TabsFragment2 extends Fragment {
   
   /**
    * The order must match TabsPagerAdapter2.getItem, which pairs index 0, 1 and 2 with these
    * titles; the array length sets the page count.
    */
   final static String[] tabTitles = new String[] { "보너스내역", "누적보기", "보너스지급비율" };
   
   FragmentPagerAdapter adapter;
   ViewPager pager;
   
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View v = inflater.inflate(R.layout.simple_tabs, container, false);
      
      // The child fragment manager keeps the tab pages owned by this fragment rather than by the
      // activity.
      adapter = new TabsPagerAdapter2(this, getChildFragmentManager());
      pager = (ViewPager) v.findViewById(R.id.pager);
      pager.setAdapter(adapter);
      TabPageIndicator indicator = (TabPageIndicator) v.findViewById(R.id.indicator);
      indicator.setViewPager(pager);
      
      return v;
   }
}
