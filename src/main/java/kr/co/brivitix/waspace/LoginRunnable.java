/*
 * Background step of login. It passes the entered ID and password, the fixed value KR, and the
 * auto-login choice as Y or N to GlobalUtil.login, then sends the result as message 0 to the login
 * screen's handler.
 */
package kr.co.brivitix.waspace;

import android.os.Message;

final class LoginRunnable implements Runnable {

	LoginRunnable(LoginClickListener loginClickListener) {
		this.clickListener = loginClickListener;
	}

	public final void run() {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = ((GlobalUtil) this.clickListener.login.getApplicationContext()).login(this.clickListener.login.idInput.getText().toString(), this.clickListener.login.pwInput.getText().toString(), "KR", this.clickListener.login.autoLoginCheck.isChecked() ? "Y" : "N");
		this.clickListener.login.handler.sendMessage(msg);
	}

	final LoginClickListener clickListener;
}
