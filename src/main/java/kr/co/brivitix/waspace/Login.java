/*
 * Login screen. It reads an optional redirect page and goods code from its starting intent. The
 * login, join and find-password buttons share one click listener, and the password field's
 * keyboard action goes to an editor listener. When auto-login is on, it prefills the saved member
 * id. Dialog id 0 is a cancellable spinner shown while logging in.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

public class Login extends Activity {
	/**
	 * Each stays empty when the starting intent lacks the matching extra.
	 */
	String redirectPage = "", goodsCode = "";

	View.OnClickListener clickListener = new LoginClickListener(this);

	Handler handler = new LoginHandler(this);

	CheckBox autoLoginCheck;
	Intent intent;
	/**
	 * Assigned only when dialog 0 is created.
	 */
	ProgressDialog progressDialog;
	EditText idInput, pwInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		intent = getIntent();

		if (intent.hasExtra("redirect_page")) {
			redirectPage = intent.getStringExtra("redirect_page");
		}

		if (intent.hasExtra("goods_cd")) {
			goodsCode = intent.getStringExtra("goods_cd");
		}

		findViewById(R.id.btn_login).setOnClickListener(clickListener);
		findViewById(R.id.btn_join).setOnClickListener(clickListener);
		findViewById(R.id.btn_find_password).setOnClickListener(clickListener);

		autoLoginCheck = (CheckBox) findViewById(R.id.chk_auto_login);
		idInput = (EditText) findViewById(R.id.login_id);
		pwInput = (EditText) findViewById(R.id.login_pw);

		pwInput.setOnEditorActionListener(new LoginEditorActionListener(this));

		SharedPreferences sp = getSharedPreferences("appConfig", MODE_PRIVATE);
		String autoLogin = sp.getString("auto_login", "");

		// Only the id is prefilled; the password field stays empty.
		if (autoLogin.equals("Y")) {
			idInput.setText(sp.getString("mem_id", ""));
		}
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		// 팝업 초기화
		case 0:
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("로그인중입니다...");
			// The user can dismiss the spinner with the back key.
			progressDialog.setCancelable(true);

			dialog = progressDialog;

			break;
		}

		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
