/*
 * Sends the completed join form to the server and reports the outcome. doInBackground reads the
 * join fragment's fields, builds a form-encoded body and posts it to join_process.asp on
 * serverHost through GlobalUtil.postRequest. onPostExecute closes dialog 1 and parses the JSON
 * reply. A rescode of "0000" leads to JoinSuccessListener, any other code to JoinErrorListener,
 * and a reply that cannot be parsed to a generic retry message.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

final class JoinRequestTask extends AsyncTask {
	final JoinConfirmListener owner;
	JoinRequestTask(final JoinConfirmListener listener) {
		this.owner = listener;
	}

    @Override
    protected final Object doInBackground(Object... nothing) {
		// The fragment is reached through JoinConfirmListener, then JoinButtonListener.
		final MemberJoinFragment f = this.owner.owner.owner;

		String urlString = "https://"+f.serverHost+"/android/join_process.asp";

		// The leading "dummy=" lets every real field be appended with a leading "&" without
		// treating the first one specially.
		String params = "dummy=";

		// UTF-8 is a charset every Java platform must support, so the empty catch is not expected
		// to run. If it did, params would keep only the fields appended before the failure.
		try {
			// JoinButtonListener has already required one line to be checked, so an unchecked
			// first line means line "2".
			String d_ab = f.sline1Button.isChecked() ? "1" : "2";

			// The spinner position indexes centerList and nationList directly, so each spinner's
			// order must match its list.
			String d_center = ((CenterItem) f.centerList.get(f.centerSpinner.getSelectedItemPosition())).code;
			String d_grp_cd = ((GroupItem) f.nationList.get(f.nationSpinner.getSelectedItemPosition())).code;

			String userId = f.userIdEdit.getText().toString();
			// The member numbers are appended as they are, without URL encoding.
			params += ("&p_no=" + f.parentNo);
			params += ("&s_no=" + f.sponsorNo);
			params += ("&d_ab=" + d_ab);
			params += ("&d_center=" + URLEncoder.encode(d_center, "utf-8"));
			params += ("&d_grp_cd=" + URLEncoder.encode(d_grp_cd, "utf-8"));
			params += ("&d_uid=" + URLEncoder.encode(userId, "utf-8"));

			// 이름 입력 값
			String name = f.nameEdit.getText().toString();
			// d_male is always sent empty.
			String d_male = "";
			params += ("&d_name_h=" + URLEncoder.encode(name, "utf-8"));
			params += ("&d_male=" + d_male);

			// 비밀번호 입력값
			String password = f.passwordEdit.getText().toString();
			String pin = f.pinEdit.getText().toString();
			params += ("&d_pass=" + URLEncoder.encode(password, "utf-8"));
			// The PIN travels as d_pass2.
			params += ("&d_pass2=" + URLEncoder.encode(pin, "utf-8"));

			// 휴대전화번호
			String phone = MemberJoinFragment.buildPhoneNumber(f);
			params += ("&d_hp=" + URLEncoder.encode(phone, "utf-8"));

			// 일반 입력값
			String d_bitcoin = f.bitcoinAddressEdit.getText().toString();
			params += ("&d_bitcoin=" + URLEncoder.encode(d_bitcoin, "utf-8"));

			String d_coin_address = f.wasAddressInEdit.getText().toString();
			params += ("&d_coin_address=" + URLEncoder.encode(d_coin_address, "utf-8"));

			String d_coin_address_out = f.wasAddressOutEdit.getText().toString();
			params += ("&d_coin_address_out=" + URLEncoder.encode(d_coin_address_out, "utf-8"));

			// 인증번호 값
			String verifyNo = f.verifyNoEdit.getText().toString();
			// The verification number is appended raw, unlike the other text fields.
			params += ("&verifyno=" + verifyNo);
		} catch (UnsupportedEncodingException e) {
		}

		GlobalUtil gu = (GlobalUtil) f.mainActivity.getApplicationContext();
		return gu.postRequest(urlString, params);
    }

    @Override
    protected final void onPostExecute(Object result) {
    	String rescode;
    	String resmsg;
		final MemberJoinFragment f = this.owner.owner.owner;
		String value = (String) result;

		// The dialog is dismissed before parsing, so it closes even when the reply is unusable.
		f.mainActivity.dismissDialog(1);

		try {
            JSONObject jsonObject = new JSONObject(value);

            // A reply missing rescode or resmsg makes getString throw, which leads to the generic
            // error dialog.
            rescode = jsonObject.getString("rescode");
            resmsg = jsonObject.getString("resmsg");

			AlertDialog.Builder builder = new AlertDialog.Builder(f.mainActivity);

			// 가입 성공 시
    		if(rescode.equals("0000")) {
    			builder.setMessage(resmsg);
				builder.setPositiveButton("닫기", new JoinSuccessListener(this));
				builder.show();
    		}
    		// 오류 발생 시
    		else {
    			builder.setTitle("오류");
    			builder.setMessage(resmsg);
				builder.setPositiveButton("닫기", new JoinErrorListener(this));
				builder.show();
    		}
        } catch (JSONException e) {
        	e.printStackTrace();

			AlertDialog.Builder builder = new AlertDialog.Builder(f.mainActivity);
			builder.setTitle("오류");
			builder.setMessage("요청을 처리하지 못했습니다.\n잠시 후 다시 시도해 주십시오.");
			builder.setPositiveButton("닫기", null);
			builder.show();
        }
    }
}
