/*
 * Supplies the board tab pages, creating a new BoardListFragment for each position with arguments
 * chosen by that position. The page count and titles come from BoardTabFragment.tabTitles, so that
 * array and this switch must change together.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class BoardPagerAdapter extends FragmentPagerAdapter {
	
	final BoardTabFragment tabFragment;
	
	public BoardPagerAdapter(BoardTabFragment tabFragment, FragmentManager fm) {
		super(fm);
		
		this.tabFragment = tabFragment;
	}
	
	@Override
	public final int getCount() {
        return BoardTabFragment.tabTitles.length;
    }

	@Override  
	public final Fragment getItem(int position) {
		Fragment fragment = new BoardListFragment();
		Bundle args = new Bundle();

		switch (position) {
		case 0:
			args.putString("board_id", "NOTICE");
			args.putString("list_type", "");
			break;
		case 1:
			args.putString("board_id", "EVENT");
			args.putString("list_type", "");
			break;
		// Positions past 1 get no board_id or list_type, only the group_id added below.
		default:
			break;
		}
		
		args.putString("group_id", "community");

		fragment.setArguments(args);
		return fragment;
	}

	@Override  
	public final CharSequence getPageTitle(int position) {  
		// The modulo keeps any position inside the array; with two titles, position 2 maps back to
		// "NOTICE".
		return BoardTabFragment.tabTitles[position % BoardTabFragment.tabTitles.length];  
	}
}
