/*
 * Hosts the community board screen: a ViewPager filled by BoardPagerAdapter under a
 * TabPageIndicator. On each page change, TabPageChangeListener writes the static boardId and then
 * calls updateButtons, which sets which action buttons the hosting Main activity shows. The
 * activity's title view is set to the first tab's title when the view is built.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;

public final class BoardTabFragment extends Fragment {
	/**
	 * Sets both the number of tabs and their labels for BoardPagerAdapter.
	 */
	static final String[] tabTitles = {"NOTICE", "EVENT"};
	
	/**
	 * Static, so every instance shares it and it outlives the fragment; TabPageChangeListener
	 * overwrites it on each page selection.
	 */
	public static String boardId = "NOTICE";
	
	FragmentPagerAdapter pagerAdapter;
	
	ViewPager viewPager;
	
	TextView titleView;
	
	Main main;
	
	View.OnClickListener clickListener = new MenuClickListener(this);
	
	public BoardTabFragment() {
	}
	
	/**
	 * Needs main to be set, so it may only run after onCreateView. Modify and delete are always
	 * hidden; register is shown only when boardId is "FREE" or "QNA".
	 */
	public final void updateButtons() {
		((ImageButton) main.findViewById(R.id.btn_board_mod)).setVisibility(View.GONE);
		((ImageButton) main.findViewById(R.id.btn_board_del)).setVisibility(View.GONE);

		if (boardId.equals("FREE") || 
			boardId.equals("QNA")) {
			((ImageButton) main.findViewById(R.id.btn_board_reg)).setVisibility(View.VISIBLE);
		}
		else {
			((ImageButton) main.findViewById(R.id.btn_board_reg)).setVisibility(View.GONE);
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.community_main, container, false);
		
		// The cast requires the hosting activity to be Main; its titleView is reused as this
		// screen's title.
		main = (Main) getActivity();
		
		titleView = main.titleView;

		pagerAdapter = new BoardPagerAdapter(this, getChildFragmentManager());
		
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		
		TabPageIndicator indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new TabPageChangeListener(this));
		
		titleView.setText(pagerAdapter.getPageTitle(0));  
		
		return view;  
	}

	@Override  
	public final void onResume() {
		super.onResume();  
    }
}
