/*
 * Handles the login screen's three buttons. Login first requires both fields to be filled, then
 * shows dialog 0 and runs the request on a new thread. The other two buttons open Main at fragment
 * positions 28 and 27, with req_loc empty or login.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class LoginClickListener implements View.OnClickListener {

	LoginClickListener(Login login) {
		this.login = login;
	}

	public final void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_login:
			// An empty ID is reported first, so the password message shows only when the ID is
			// filled.
			if(login.idInput.getText().toString().equals("") || login.pwInput.getText().toString().equals("")) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this.login);
				alert.setTitle("로그인오류");
				if(login.idInput.getText().toString().equals("")) {
					alert.setMessage("아이디를 입력해 주세요");
				} else {
					alert.setMessage("패스워드를 입력해 주세요");
				}
				alert.setPositiveButton("닫기", null);
				alert.show();
			} else {
				login.showDialog(0);
				// The network login runs off the UI thread, and LoginRunnable reports back through
				// the login screen's handler.
				new Thread(new LoginRunnable(this)).start();
			}
			break;
		case R.id.btn_find_password:
			login.intent = new Intent(login, Main.class);
			login.intent.putExtra("fragment_pos", 28);
			login.intent.putExtra("req_loc", "");
			login.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			login.startActivity(login.intent);
			break;
		case R.id.btn_join:
			login.intent = new Intent(login, Main.class);
			login.intent.putExtra("fragment_pos", 27);
			login.intent.putExtra("req_loc", "login");
			login.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			login.startActivity(login.intent);
		}
	}

	final Login login;
}
