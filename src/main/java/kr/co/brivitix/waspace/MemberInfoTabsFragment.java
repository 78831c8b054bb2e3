/*
 * Hosts the four member-info tabs in a ViewPager with a TabPageIndicator, opening on the
 * "tab_index" argument. GubunPagerAdapter builds the pages through the child fragment manager.
 * onActivityResult passes a result to the child whose hash code was stored under that request
 * code. When no such child is found, the default handling is used.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

public final class MemberInfoTabsFragment extends Fragment
{
   /**
    * Labels for basic info, coin info, password change and E-Pin change.
    */
   static final String[] tabTitles = { "기본정보", "코인정보", "비밀번호변경", "E-Pin변경" };

   /**
    * Maps a request code to the hash code of the child fragment waiting for it; 0, the default for
    * a missing key, means no owner.
    */
   private final SparseIntArray requestCodes = new SparseIntArray();
   FragmentPagerAdapter pagerAdapter;
   ViewPager viewPager;
   TabPageIndicator tabIndicator;

   public final void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      int fragmentHash = this.requestCodes.get(requestCode);

      boolean send = false;
      if (fragmentHash != 0)
      {
         // Removed before dispatch, so each request code is routed at most once.
         this.requestCodes.delete(requestCode);
         List<Fragment> fragments = getChildFragmentManager().getFragments();
         if (fragments != null)
            for (Fragment fragment : fragments)
               if (fragment.hashCode() == fragmentHash)
               {
                  fragment.onActivityResult(requestCode, resultCode, data);
                  send = true;
                  break;
               }
      }

      if (!send)
         super.onActivityResult(requestCode, resultCode, data);
   }

   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View rootView = inflater.inflate(R.layout.simple_tabs, container, false);

      int initialIndex = getArguments().getInt("tab_index");

      this.pagerAdapter = new GubunPagerAdapter(this, getChildFragmentManager());

      this.viewPager = ((ViewPager) rootView.findViewById(R.id.pager));
      viewPager.setAdapter(this.pagerAdapter);
      // With four tabs, a limit of 4 keeps every other page alive beside the current one, so no
      // tab's view is destroyed while swiping.
      viewPager.setOffscreenPageLimit(4);

      this.tabIndicator = ((TabPageIndicator) rootView.findViewById(R.id.indicator));
      tabIndicator.setViewPager(viewPager);
      // Set through the indicator after it is bound to the pager, so the pager and the tab strip
      // start on the same page.
      tabIndicator.setCurrentItem(initialIndex);

      return rootView;
   }
}
