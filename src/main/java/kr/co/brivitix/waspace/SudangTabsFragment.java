/*
 * Hosts a three-tab pager of child fragments and hands activity results back to the child that
 * started them. A child stores its request code with its hashCode through registerRequest, then
 * starts the activity through this parent. On the result, the entry is looked up and removed, and
 * the child with that hash receives the result; anything unmatched falls through to the default
 * handling. The "tab_index" argument picks the first tab shown.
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

public final class SudangTabsFragment extends Fragment {
	
	FragmentPagerAdapter pagerAdapter;
	ViewPager viewPager;
	TabPageIndicator tabIndicator;
	int tabIndex = 0;
	
	static final String[] tabTitles = new String[] { "출금", "회원간거래", "매출전환" };
	
	/**
	 * Keyed by request code and holding the child's hashCode; a missing key reads as 0.
	 */
	private final SparseIntArray childRequestCodes = new SparseIntArray();
	
	public void registerRequest(int requestCode, int childHash) {
		this.childRequestCodes.put(requestCode, childHash);
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		boolean handled = false;
		
		final int childHash = childRequestCodes.get(requestCode);
		if (childHash != 0) {
			// Cleared before dispatch, so a registration is used for one result only.
			childRequestCodes.delete(requestCode);
			final List<Fragment> children = this.getChildFragmentManager().getFragments();
			if (children != null) {
				for (final Fragment child : children) {
					if (child.hashCode() == childHash) {
						child.onActivityResult(requestCode, resultCode, data);
						handled = true;
						break;
					}
				}
			}
		}
		
		if(!handled) 
			super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.simple_tabs, container, false);
		
		// Arguments are required; without them getArguments returns null and this line throws.
		this.tabIndex = this.getArguments().getInt("tab_index");
		
		this.pagerAdapter = new SudangTabsAdapter(this, this.getChildFragmentManager());
		
		this.viewPager = (ViewPager)rootView.findViewById(R.id.pager);
		this.viewPager.setAdapter(pagerAdapter);
		
		this.tabIndicator = (TabPageIndicator)rootView.findViewById(R.id.indicator);
		this.tabIndicator.setViewPager(viewPager);
		this.tabIndicator.setCurrentItem(this.tabIndex);
		
		return rootView;
	}
}
