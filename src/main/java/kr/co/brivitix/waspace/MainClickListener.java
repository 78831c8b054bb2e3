/*
 * Dispatches clicks on Main's header and navigation buttons. The menu buttons open the sliding
 * menu, the logout button logs out or opens login, and the gnb buttons show fragments, some with a
 * menu_cd argument or behind a login check.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class MainClickListener implements View.OnClickListener {

	MainClickListener(Main main) {
		this.activity = main;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		boolean isLoggedIn = ((GlobalUtil) this.activity.getApplicationContext()).isLoggedIn();
		switch(v.getId()) {
		case R.id.btn_menu:
			this.activity.slidingMenu.showMenu();
			break;
		case R.id.btn_logout:
			// When logged out, the same button opens Login with redirect_page main instead.
			if(((GlobalUtil) this.activity.getApplicationContext()).isLoggedIn()) {
				this.activity.showLogoutDialog();
			} else {
				this.activity.intent = new Intent(this.activity, Login.class);
				this.activity.intent.putExtra("redirect_page", "main");
				this.activity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				this.activity.startActivity(this.activity.intent);
			}
			break;
		case R.id.btn_sub_menu:
			this.activity.slidingMenu.showMenu();
			break;
		case R.id.btn_gnb_01:
			this.activity.showFragment(0);
			break;
		case R.id.btn_gnb_02:
			bundle.putString("menu_cd", "about");
			this.activity.showFragmentWithArgs(2, bundle);
			break;
		case R.id.btn_gnb_03:
			bundle.putString("menu_cd", "virtual");
			this.activity.showFragmentWithArgs(3, bundle);
			break;
		case R.id.btn_gnb_04:
			// The fourth button only shows an in-preparation toast.
			Toast.makeText(this.activity, "준비중입니다.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btn_gnb_05:
			// Fragment 6 needs a login. Otherwise a dialog offers login with the redirect page
			// friend.
			if(isLoggedIn) {
				this.activity.showFragment(6);
			} else {
				this.activity.showLoginRequiredDialog("friend");
			}
			break;
		}
	}

	final Main activity;
}
