/*
 * Opens the hosting Main activity's sliding menu when the btn_menu view is clicked; clicks on any
 * other view do nothing.
 */
package kr.co.brivitix.waspace;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	
	final BoardTabFragment tabFragment;
	
	MenuClickListener(BoardTabFragment tabFragment) {
		this.tabFragment = tabFragment;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_menu:
			Main main = (Main) tabFragment.getActivity();
			main.slidingMenu.showMenu();
			break;
		default:
			break;
		}
	}
}
