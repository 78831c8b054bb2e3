/*
 * Validates the find-password form when the OK button is clicked, then shows an AlertDialog for
 * the outcome. The user id, name and phone fields are checked in that order. Only the first empty
 * one is reported, in an error dialog whose button just closes it. When all three are filled, a
 * confirm dialog appears; its confirm button sends the request through
 * ConfirmRequestDialogListener, and its cancel button closes it.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;

final class FindPasswordClickListener implements View.OnClickListener {
	
	final FindPasswordFragment fragment;
	
	FindPasswordClickListener(FindPasswordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			final AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity());
			String checkUserId = fragment.userIdField.getText().toString();
			String checkName = fragment.nameField.getText().toString();
			String checkHp = fragment.phoneField.getText().toString();
			
			// Only an exactly empty string fails; text made of spaces passes as filled.
			if (checkUserId.equals("")) {
				alert.setTitle("입력값 오류");
				alert.setMessage("아이디(이메일)를 입력해 주세요");
				alert.setPositiveButton("확인", new IdEmptyDialogListener(this));
				alert.show();
			}
			else if (checkName.equals("")) {				
				alert.setTitle("입력값 오류");
				alert.setMessage("이름을 입력해 주세요");
				alert.setPositiveButton("확인", new NameEmptyDialogListener(this));
				alert.show();
			}
			else if (checkHp.equals("")) {
				alert.setTitle("입력값 오류");
				alert.setMessage("휴대폰번호를 입력해 주세요");
				alert.setPositiveButton("확인", new PhoneEmptyDialogListener(this));
				alert.show();
			}
			else {
				alert.setTitle("요청하시겠습니까?");
				alert.setPositiveButton("확인", new ConfirmRequestDialogListener(this));
				alert.setNegativeButton("취소", new CancelRequestDialogListener(this));
				alert.show();	
			}
			
			break;
		default:
			break;
		}
	}
}
