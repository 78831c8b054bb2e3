/*
 * Supplies the three pages of the tab pager: withdrawal at position 0, member-to-member transfer
 * at 1 and sales conversion at 2. The titles come from the fragment's shared title array.
 */
package kr.co.brivitix.waspace;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class SudangTabsAdapter extends FragmentPagerAdapter {
	private final SudangTabsFragment	owner;
	 
	public SudangTabsAdapter(final SudangTabsFragment owner, final FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}
	 
	@Override
	public int getCount() { return SudangTabsFragment.tabTitles.length; }
	 
	@Override
	public Fragment getItem(final int position) {
		if (position == 0) return new WithdrawBtcFragment();
		if (position == 1) return new TransferFragment();
		if (position == 2) return new SalesAddFragment();
		// Any position outside 0 to 2 yields null; getCount keeps the pager within those three.
		return null;
	}
	 
	@Override
	public CharSequence getPageTitle(int position) { return SudangTabsFragment.tabTitles[position % SudangTabsFragment.tabTitles.length]; }
	
    //전체를 업데이트 시켜 준다. 그래서 무조건 onCreateView() 가 호출된다.
	@Override
	public int getItemPosition(Object object) { return POSITION_NONE; }
}
