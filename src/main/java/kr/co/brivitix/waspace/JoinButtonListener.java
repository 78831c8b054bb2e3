/*
 * One click handler shared by the join form's buttons, which dispatches on the view id. The search
 * buttons open MemberSearch for a result. The line buttons, verification request and cancel hand
 * off to MemberJoinFragment. The join button runs the field checks in a fixed order, and the first
 * failure shows an error dialog and stops. When all checks pass, a confirmation dialog appears
 * whose positive button, through JoinConfirmListener, starts the request.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

final class JoinButtonListener implements View.OnClickListener {
	final MemberJoinFragment owner;

	JoinButtonListener(final MemberJoinFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder;
		final MemberJoinFragment f = this.owner;
		// The phone parts are read on every click, though only the join branch uses them.
		final String phone1 = f.phone1Edit.getText().toString();
		final String phone2 = f.phone2Edit.getText().toString();
		final String phone3 = f.phone3Edit.getText().toString();

		// A fresh builder per click; each failing check fills it, shows it and breaks, so at most
		// one dialog appears.
		builder = new AlertDialog.Builder(f.mainActivity);

		switch(v.getId()) {
		// 추천인 검색
		case R.id.btn_pmember_search:
			f.intent = new Intent(f.mainActivity, MemberSearch.class);
			// Referrer search is "P" and sponsor search is "S". The request codes 3 and 4 let the
			// two results be told apart.
			f.intent.putExtra("stype", "P");
			f.intent.putExtra("scope", "");

			f.startActivityForResult(f.intent, 3);

			break;

		// 후원인 검색
		case R.id.btn_smember_search:
			f.intent = new Intent(f.mainActivity, MemberSearch.class);
			f.intent.putExtra("stype", "S");
			f.intent.putExtra("scope", "");

			f.startActivityForResult(f.intent, 4);

			break;

		// 라인 선택
		case R.id.sline_1:
			// The chosen line is passed as the string "1" or "2".
			MemberJoinFragment.checkOrgLine(f, "1");
			break;

		case R.id.sline_2:
			MemberJoinFragment.checkOrgLine(f, "2");
			break;

		// 약관 보기
		case R.id.btn_agreement:
			f.intent = new Intent(f.mainActivity, Agreement.class);
			f.startActivity(f.intent);
			break;

		// 인증번호 요청
		case R.id.btn_request_verifyno:
			MemberJoinFragment.requestVerifyNo(f);
			break;

		// 가입 취소 버튼
		case R.id.btn_cancel:
			f.confirmCancelJoin();
			break;

		// 가입 버튼
		case R.id.btn_join:
			// 추천인 확인
			if(f.referrerIdEdit.getText().toString().trim().equals("")) {
				builder.setTitle("입력값 오류");
				builder.setMessage("추천인을 선택해 주세요");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// 후원인 확인
			if(f.sponsorIdEdit.getText().toString().trim().equals("")) {
				builder.setTitle("입력값 오류");
				builder.setMessage("후원인을 선택해 주세요");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// 라인 선택 확인
			if(!f.sline1Button.isChecked() && !f.sline2Button.isChecked()) {
				builder.setTitle("입력값 오류");
				builder.setMessage("라인을 선택해 주세요");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// 이메일(아이디) 확인
			if(f.userIdEdit.getText().toString().equals("")) {
				f.userIdEdit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("이메일(아이디)를 입력해 주세요");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// 이메일(아이디) 확인 값 일치 여부
			if(!f.userIdEdit.getText().toString().equals(f.userIdConfirmEdit.getText().toString())) {
				f.userIdEdit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("이메일 확인 값이 일치하지 않습니다.");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// 인증번호 확인
			if(f.verifyNoEdit.getText().toString().equals("")) {
				// Unlike the other checks, this prompt has no title and closes through
				// DismissListener.
				builder.setMessage("인증번호를 입력해 주세요");
				builder.setNegativeButton("닫기", new DismissListener(this));
				builder.show();

				break;
			}

			// 이름 확인
			if(f.nameEdit.getText().toString().equals("")) {
				f.nameEdit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("이름을 입력해 주세요");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// 비밀번호 확인
			if(f.passwordEdit.getText().toString().trim().length() < 4) {
				f.passwordEdit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("비밀번호를 4자리 이상 입력해 주세요");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// 비밀번호 확인 값 일치 여부
			if(!f.passwordEdit.getText().toString().trim().equals(f.passwordConfirmEdit.getText().toString().trim())) {
				f.passwordEdit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("비밀번호 확인 값이 일치하지 않습니다.");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// E-Pin 확인
			if(f.pinEdit.getText().toString().trim().length() < 6) {
				f.pinEdit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("E-Pin을 6자리 이상 입력해 주세요");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// E-Pin 확인 값 일치 여부
			if(!f.pinEdit.getText().toString().trim().equals(f.pinConfirmEdit.getText().toString().trim())) {
				f.pinEdit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("E-Pin 확인 값이 일치하지 않습니다.");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// 휴대전화번호 확인
			if(phone1.equals("")) {
				f.phone1Edit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("휴대폰번호가 올바르지 않습니다");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			if(phone2.length() < 3) {
				f.phone2Edit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("휴대폰번호가 올바르지 않습니다");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			if(phone3.length() < 4) {
				f.phone3Edit.requestFocus();

				builder.setTitle("입력값 오류");
				builder.setMessage("휴대폰번호가 올바르지 않습니다");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// 약관 동의 여부
			CheckBox cb = (CheckBox) f.rootView.findViewById(R.id.chk_agreement);
			if(!cb.isChecked()) {
				builder.setTitle("회원 윤리규정 미동의");
				builder.setMessage("회원 윤리규정에 동의하셔야 회원가입이 가능합니다");
				builder.setPositiveButton("닫기", null);
				builder.show();

				break;
			}

			// Reached only when every check above has passed.
			builder.setTitle(R.string.app_name);
			builder.setMessage("회원가입을 하시겠습니까?");
			builder.setPositiveButton("확인", new JoinConfirmListener(this));
			builder.setNegativeButton("취소", new CancelDismissListener(this));
			builder.show();

			break;
		}
	}
}
