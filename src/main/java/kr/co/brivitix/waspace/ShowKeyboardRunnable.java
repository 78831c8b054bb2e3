/*
 * When run, opens the soft keyboard on AddressMain's search field with no flags.
 */
package kr.co.brivitix.waspace;

final class ShowKeyboardRunnable implements Runnable {

	ShowKeyboardRunnable(AddressMain addressMain) {
		this.activity = addressMain;
	}

	public final void run() {
		activity.inputMethodManager.showSoftInput(activity.searchEdit, 0);
	}

	final AddressMain activity;
}
