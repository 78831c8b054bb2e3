/*
 * Handles the success dialog's button. It closes the dialog and passes null to the activity's
 * setBackHandler. If no one is logged in, it logs in with the id and password just entered through
 * MemberJoinFragment.loginAfterJoin. Otherwise it pops the back stack to return to the previous
 * screen.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

final class JoinSuccessListener implements DialogInterface.OnClickListener {
	final JoinRequestTask owner;

	JoinSuccessListener(final JoinRequestTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		this.owner.owner.owner.owner.mainActivity.setBackHandler(null);

		GlobalUtil gu = (GlobalUtil) this.owner.owner.owner.owner.mainActivity.getApplicationContext();

        if(!gu.isLoggedIn()) {
        	// The password is passed untrimmed, the same text that was sent with the join request.
        	MemberJoinFragment.loginAfterJoin(this.owner.owner.owner.owner, this.owner.owner.owner.owner.userIdEdit.getText().toString(), this.owner.owner.owner.owner.passwordEdit.getText().toString());
        } else {
    		// 이전 프래그먼트로 돌아감
    		FragmentManager fm = this.owner.owner.owner.owner.mainActivity.getSupportFragmentManager();
    		fm.popBackStack();
        }
	}
}
