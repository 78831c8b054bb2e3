/*
 * Supplies the tab pages and their titles to TabsFragment2's pager, creating a new fragment when
 * the pager asks for an index.
 */
package kr.co.brivitix.waspace;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TabsPagerAdapter2 extends FragmentPagerAdapter {
   
   final TabsFragment2 fragment;
   
   public TabsPagerAdapter2(TabsFragment2 fragment, FragmentManager fm) {
      super(fm);
      this.fragment = fragment;
   }
   
   @Override
   public Fragment getItem(int index) {
      
      Fragment frag = null;
      
      // Index 0 gives SudangSummaryFragment, 1 gives NujukFragment and 2 gives RateFragment; any
      // other index returns null, and getCount of 3 keeps the pager within 0 to 2.
      switch (index) {
         case 0: frag = new SudangSummaryFragment(); break;
         case 1: frag = new NujukFragment(); break;
         case 2: frag = new RateFragment(); break;
      }
      
      return frag;
   }
   
   @Override
   public int getCount() {
      return TabsFragment2.tabTitles.length;
   }
   
   @Override
   public CharSequence getPageTitle(int position) {
      // The modulo keeps the index in range; position 4 would map to title 1.
      return TabsFragment2.tabTitles [position % TabsFragment2.tabTitles.length];
   }
}
