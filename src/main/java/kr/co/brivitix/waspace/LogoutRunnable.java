/*
 * Posts an empty body to the logout page, then turns cookie acceptance back on and syncs the
 * cookie store, all on whichever thread runs it.
 */
package kr.co.brivitix.waspace;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

final class LogoutRunnable implements Runnable {
	/** @dependencies */
	final GlobalUtil util;
	
	/**
	 * @constructor
	 * @param util
	 */
	LogoutRunnable(GlobalUtil util) {
		this.util = util;
	}	
	
	@Override
	public final void run() {
		String logoutUrl = "http://app.example/android/logout.asp";
		String param = "";
		GlobalUtil.postRequest(logoutUrl, param); 	
		CookieManager.getInstance().setAcceptCookie(true);
		CookieSyncManager.getInstance().sync();
	}
}
