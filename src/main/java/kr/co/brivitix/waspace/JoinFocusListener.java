/*
 * Validates join fields on the server when they lose focus: the user id edit sends its text as
 * "userid", and any of the three phone edits sends the full joined phone number as "hp".
 */
package kr.co.brivitix.waspace;

import android.view.View;

/* Class Name : JoinFocusListener.java
*
* Description : Listener that validates the user id and phone number fields when they lose focus.
*
*/
final class JoinFocusListener implements View.OnFocusChangeListener {
    final MemberJoinFragment fragment;

    public final void onFocusChange(View view, boolean focus) {
        if (focus) {
            return;
        }

        switch (view.getId()) {
            case R.id.userid: {
                String memberId = this.fragment.userIdEdit.getText().toString();
                MemberJoinFragment.validateField(this.fragment, "userid", memberId);
                break;
            }
            case R.id.hp1:
            case R.id.hp2:
            case R.id.hp3: {
                // The joined number always holds three dashes, so validateField's empty check
                // never skips it, even when every part is blank.
                String phoneNumber = MemberJoinFragment.buildPhoneNumber(this.fragment);
                MemberJoinFragment.validateField(this.fragment, "hp", phoneNumber);
                break;
            }
            default:
                break;
        }

    }

    JoinFocusListener(MemberJoinFragment fragment) { this.fragment = fragment; }
}
