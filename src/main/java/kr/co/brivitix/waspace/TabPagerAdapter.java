/*
 * Feeds a TabsFragment's ViewPager: page count and titles come from the fragment's tabTitles, and
 * each page is a new WebViewFragment given the matching menu item's menuUrl under "url".
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TabPagerAdapter extends FragmentPagerAdapter {
    final TabsFragment fragment;

    public TabPagerAdapter(TabsFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        
        return fragment.tabTitles[position % fragment.tabTitles.length];
    }

    @Override
    public final int getCount() {
        
        // tabTitles starts empty, so the pager has no pages until showMenus replaces it.
        return fragment.tabTitles.length;
    }
    
    @Override
    public final Fragment getItem(int position) {
        Fragment page = new WebViewFragment();
        Bundle args = new Bundle();
        // The position indexes menuItems, so titles and menu items must share order and length, as
        // MenuListLoader builds them.
        args.putString("url", fragment.menuItems.get(position).menuUrl);
        page.setArguments(args);
        return page;
    }
}
