/*
 * Receives the login result from LoginRunnable as message 0 carrying a result code and a message.
 * On code 0000 it hides the keyboard, opens Main at a fragment chosen from redirectPage and
 * finishes the login screen. On any other code it dismisses progress dialog 0 and shows the
 * server's message in an alert.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

final class LoginHandler extends Handler {

	LoginHandler(Login login) {
		this.login = login;
	}

	public final void handleMessage(Message msg) {
		if(msg.what == 0) {
			// msg.obj must be a String array with at least two elements, and both are read before
			// the try.
			String[] loginResult = (String[]) msg.obj;
			String resCode = loginResult[0];
			String resMsg = loginResult[1];
			try {
				if(resCode.equals("0000")) {
					((InputMethodManager) this.login.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.login.pwInput.getWindowToken(), 0);
					// A redirectPage of main, or any unrecognised value, opens fragment 0, and
					// myoffice opens fragment 1.
					if(this.login.redirectPage.equals("main")) {
						this.login.intent = new Intent(this.login, Main.class);
						this.login.intent.putExtra("fragment_pos", 0);
						this.login.intent.putExtra("req_loc", "");
						this.login.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						this.login.startActivity(this.login.intent);
					} else if(this.login.redirectPage.equals("myoffice")) {
						this.login.intent = new Intent(this.login, Main.class);
						this.login.intent.putExtra("fragment_pos", 1);
						this.login.intent.putExtra("req_loc", "");
						this.login.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						this.login.startActivity(this.login.intent);
					} else {
						this.login.intent = new Intent(this.login, Main.class);
						this.login.intent.putExtra("fragment_pos", 0);
						this.login.intent.putExtra("req_loc", "");
						this.login.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						this.login.startActivity(this.login.intent);
					}
					// Finishing removes the login screen after Main starts.
					this.login.finish();
				} else {
					// Dialog 0 is the progress dialog shown by LoginClickListener before the
					// thread started.
					this.login.dismissDialog(0);
					AlertDialog.Builder errorAlert = new AlertDialog.Builder(this.login);
					errorAlert.setTitle("로그인실패");
					errorAlert.setMessage(resMsg);
					errorAlert.setPositiveButton("닫기", null);
					errorAlert.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final Login login;
}
