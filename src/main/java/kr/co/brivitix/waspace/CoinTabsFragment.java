/*
 * Hosts three coin history tabs in a ViewPager with a tab indicator, and routes activity results
 * back to the child fragment that asked for them. A child registers its request code together with
 * its own hashCode before the parent starts the activity. onActivityResult then looks up that hash
 * among the child fragments and forwards the result.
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

public final class CoinTabsFragment extends Fragment {

	FragmentPagerAdapter pagerAdapter;
	ViewPager viewPager;
	TabPageIndicator indicator;
	final static String[] titles = new String[] { "전자지갑내역", "등록BTC내역", "WACOIN내역" };

  /**
   * Maps each request code to the requesting child's hashCode. SparseIntArray.get returns 0 for an
   * unknown code, so 0 means there is no owner.
   */
  private final SparseIntArray requestOwners = new SparseIntArray();

  public final void registerRequest(int requestCode, int hashCode) {
    requestOwners.put(requestCode, hashCode);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    boolean found = false;

    int ownerHashCode = requestOwners.get(requestCode);

    if (ownerHashCode != 0) {
      // The entry is removed before delivery, so each registered code is routed only once.
      requestOwners.delete(requestCode);

      final List<Fragment> fragments = getChildFragmentManager().getFragments();
      if (fragments != null) {
        for (Fragment fragment : fragments) {
          if (fragment.hashCode() == ownerHashCode) {
            fragment.onActivityResult(requestCode, resultCode, data);
            found = true;
            break;
          }
        }
      }
    }

    // When no owner is registered or the owner is no longer among the children, default handling
    // is used.
    if (!found) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.simple_tabs, container,
				false);

    String tabToShow = getArguments().getString("req_type");

		this.pagerAdapter = new TabsPagerAdapter(CoinTabsFragment.this, getChildFragmentManager());

		this.viewPager = (ViewPager) v.findViewById(R.id.pager);
		this.viewPager.setAdapter(this.pagerAdapter);

		this.indicator = (TabPageIndicator) v.findViewById(R.id.indicator);
		this.indicator.setViewPager(this.viewPager);
		// The starting tab comes from the "tabIndex" argument; getInt returns 0 when that key is
		// missing.
		this.indicator.setCurrentItem(getArguments().getInt("tabIndex"));

    if (tabToShow != null && tabToShow.equals("noti")) {
		  this.indicator.setCurrentItem(3);
    }

		return v;
	}
}
