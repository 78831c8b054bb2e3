/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity, which no registry serves.
 * A FragmentActivity whose content sits in a SlidingMenu: setContentView gives the above view,
 * setBehindContentView the menu; findViewById looks in both; Back closes an open menu.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	private SlidingMenu menu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
			super.setContentView(slidingMenu);
		}
		return slidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		menu().setContent(getLayoutInflater().inflate(layoutResID, menu(), false));
	}

	public void setBehindContentView(int layoutResID) {
		menu().setMenu(getLayoutInflater().inflate(layoutResID, menu(), false));
	}

	public SlidingMenu getSlidingMenu() {
		return menu();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu != null && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
