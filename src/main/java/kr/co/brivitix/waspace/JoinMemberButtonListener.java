/*
 * Opens the member join form from the member list. The new MemberJoinFragment, with empty
 * arguments, replaces the main container using a fade.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class JoinMemberButtonListener implements View.OnClickListener {
	final JoinMemberListFragment owner;

	JoinMemberButtonListener(JoinMemberListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_join_member:
			Fragment fragment = new MemberJoinFragment();

			Bundle args = new Bundle();
			fragment.setArguments(args);

			FragmentTransaction ft = this.owner.activity.getSupportFragmentManager().beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.replace(R.id.fragment_mainContainer, fragment);
			// Adding to the back stack is what lets JoinSuccessListener's popBackStack return to
			// the list.
			ft.addToBackStack(null);
			ft.commit();

			break;
		}
	}
}
