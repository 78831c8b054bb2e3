/*
 * Creates the tab fragments for CoinTabsFragment, one per title. Each gets a coin_gubun argument
 * that selects which history it shows.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TabsPagerAdapter extends FragmentPagerAdapter {

	final CoinTabsFragment owner;

	public TabsPagerAdapter(CoinTabsFragment owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public final int getCount() {
		return CoinTabsFragment.titles.length;
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = null;
		Bundle b = new Bundle();

		// Positions 0 and 1 both use MyCoinListFragment with different coin types, and position 2
		// uses MyCoinList2Fragment.
		if (position == 0) {
			b.putString("coin_gubun", "CW");
			fragment = new MyCoinListFragment();
		} else if (position == 1) {
			b.putString("coin_gubun", "DFB");
			fragment = new MyCoinListFragment();
		} else if (position == 2) {
			b.putString("coin_gubun", "COUPON");
			fragment = new MyCoinList2Fragment();
		}	

		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public final int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager rebuild every page whenever the adapter reports
		// a change.
		return FragmentPagerAdapter.POSITION_NONE;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		// Generate title based on item position
		return CoinTabsFragment.titles[position % CoinTabsFragment.titles.length];
	}
}
