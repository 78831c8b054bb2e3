/*
 * Confirms a logout. It dismisses the dialog, closes the sliding menu if it is open and logs out
 * through GlobalUtil. It then refreshes the current screen or reopens Main at fragment 0, and
 * finishes with a logged-out toast.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

final class LogoutDialogListener implements DialogInterface.OnClickListener {

	LogoutDialogListener(Main main) {
		this.activity = main;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(this.activity.slidingMenu.isMenuShowing()) {
			this.activity.slidingMenu.toggle();
		}
		((GlobalUtil) this.activity.getApplicationContext()).logout();
		// If fragment 0 is already showing, only the login state is refreshed. From any other
		// position, Main restarts with CLEAR_TOP and SINGLE_TOP, so activities above it are
		// cleared.
		if(this.activity.currentPos == 0) {
			this.activity.refreshLoginState();
		} else {
			this.activity.intent = new Intent(this.activity, Main.class);
			this.activity.intent.putExtra("redirect_page", "main");
			this.activity.intent.putExtra("fragment_pos", 0);
			this.activity.intent.putExtra("req_loc", "");
			this.activity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.activity.startActivity(this.activity.intent);
		}
		Toast.makeText(this.activity, "로그아웃 되었습니다.", Toast.LENGTH_SHORT).show();
	}

	final Main activity;
}
