/*
 * Logs in with the id and password just used to join, the current nation and the saved auto-login
 * flag, then leaves the join screen. A first result element of "0000" pops the join fragment and
 * brings Main up at position 0; any other result opens Login.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.AsyncTask;

/* Class Name : SignUpSubmitTask.java
*
* Description : Task that logs the newly joined member in and opens the main
*               or the login screen.
*
*/
final class SignUpSubmitTask extends AsyncTask {
    private final String memberId;
    private final String password;
    private final String autoLogin;
    final MemberJoinFragment fragment;

    protected final Object doInBackground(Object... params) {
        GlobalUtil globalUtil = (GlobalUtil) this.fragment.mainActivity.getApplicationContext();
        return globalUtil.login(this.memberId, this.password, globalUtil.getNation(), this.autoLogin);
    }

    protected final void onPostExecute(Object result) {
        String[] loginResults = (String[]) result;

        try {
            if (loginResults[0].equals("0000")) {
                this.fragment.mainActivity.getSupportFragmentManager().popBackStack();
                this.fragment.intent = new Intent(this.fragment.mainActivity, Main.class);
                this.fragment.intent.putExtra("fragment_pos", 0);
                this.fragment.intent.putExtra("req_loc", "");
                // CLEAR_TOP with SINGLE_TOP reuses a Main already in the task and drops the
                // activities above it instead of stacking a new one; req_loc is empty here, unlike
                // the intro path.
                this.fragment.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.fragment.startActivity(this.fragment.intent);
            } else {
                this.fragment.intent = new Intent(this.fragment.mainActivity, Login.class);
                this.fragment.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.fragment.startActivity(this.fragment.intent);
            }
        } catch (Exception e) {
            // A null result or a fragment no longer attached throws here; the error is only
            // printed and no screen is opened.
            e.printStackTrace();
        }
    }

    SignUpSubmitTask(MemberJoinFragment fragment, String memberId, String password, String autoLogin) {
        this.fragment = fragment;
        this.memberId = memberId;
        this.password = password;
        this.autoLogin = autoLogin;
    }
}
