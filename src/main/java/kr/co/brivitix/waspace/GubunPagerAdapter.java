/*
 * Supplies the pages of a MemberInfoTabsFragment pager: the page count and titles come from that
 * class's static tabTitles array, and each page is a new MemberInfoFragment told its position
 * through a "gubun" argument.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class GubunPagerAdapter extends FragmentPagerAdapter {
    final MemberInfoTabsFragment owner;

    public GubunPagerAdapter(MemberInfoTabsFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        
        // The modulo keeps the index inside the array; with three titles, position 4 gives index
        // 1.
        return MemberInfoTabsFragment.tabTitles[position % MemberInfoTabsFragment.tabTitles.length];
    }

    @Override
    public final int getCount() {
        
        return MemberInfoTabsFragment.tabTitles.length;
    }
    
    @Override
    public final Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The 0-based tab position is the only argument the page receives.
        args.putInt("gubun", position);
        Fragment f = new MemberInfoFragment();
        f.setArguments(args);
        return f;
    }
    
    @Override
    public final int getItemPosition(Object object) {
        // Reports every page as changed, so the ViewPager removes and re-adds all pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
