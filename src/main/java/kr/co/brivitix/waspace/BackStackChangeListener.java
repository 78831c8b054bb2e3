/*
 * Syncs the activity's tabs with the fragment back stack. On each change, the top entry's name is
 * parsed as a tab index and passed to Main.updateTabs, and an empty stack selects tab 0.
 */
package kr.co.brivitix.waspace;

import android.support.v4.app.FragmentManager;

final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {

	BackStackChangeListener(Main main) {
		this.activity = main;
	}

	@Override
	public void onBackStackChanged() {
        if (this.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
        	// A null name leaves the tabs as they are, and a non-numeric name makes
        	// Integer.valueOf throw.
        	String pos = this.activity.getSupportFragmentManager().getBackStackEntryAt(this.activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
	        if(pos != null) {
	        	this.activity.updateTabs(Integer.valueOf(pos));
	        }
        } else {
        	this.activity.updateTabs(0);
        }
	}

	final Main activity;
}
