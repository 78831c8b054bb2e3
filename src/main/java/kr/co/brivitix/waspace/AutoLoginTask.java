/*
 * Reads the saved member id, password and nation from the given preferences and passes them with
 * the auto-login flag to GlobalUtil.login on a worker thread. Back on the UI thread, a first
 * result element of "0000" replaces the Intro activity with Main at position 0, and any other
 * result replaces it with Login. The next intent is kept in the activity's own intent field, and
 * the activity is finished so it leaves the back stack.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/* Class Name : AutoLoginTask.java
*
* Description : Task that logs in with the stored member data and opens the main
*               or the login screen.
*
*/
final class AutoLoginTask extends AsyncTask {
    private final SharedPreferences preferences;
    private final String autoLogin;
    final Intro activity;

    protected final Object doInBackground(Object... params) {
        String memberId = this.preferences.getString("mem_id", "");
        String password = this.preferences.getString("mem_pass", "");
        String nation = this.preferences.getString("mem_nation", "");
        return ((GlobalUtil) this.activity.getApplicationContext()).login(memberId, password, nation, autoLogin);
    }

    protected final void onPostExecute(Object result) {
        String[] loginResults = (String[]) result;

        try {
            if (loginResults[0].equals("0000")) {
                this.activity.intent = new Intent(this.activity, Main.class);
                this.activity.intent.putExtra("fragment_pos", 0);
                this.activity.intent.putExtra("req_loc", "intro");
                this.activity.startActivity(this.activity.intent);
                this.activity.finish();
            } else {
                this.activity.intent = new Intent(this.activity, Login.class);
                this.activity.startActivity(this.activity.intent);
                this.activity.finish();
            }
        } catch (Exception e) {
            // A null or empty result throws above; the error is only printed, and this task then
            // neither starts a screen nor finishes Intro.
            e.printStackTrace();
        }
    }

    AutoLoginTask(Intro activity, SharedPreferences preferences, String autoLogin) {
        this.activity = activity;
        this.preferences = preferences;
        this.autoLogin = autoLogin;
    }
}
