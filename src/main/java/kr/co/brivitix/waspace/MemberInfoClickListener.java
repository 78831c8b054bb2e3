/*
 * Handles the verification-number request button and the OK button of a member-info tab. For OK it
 * runs the checks for the tab chosen by the fragment's gubun and stops at the first failure with
 * an alert. It then requires a verification number, and only then asks for save confirmation; the
 * confirm button runs MemberInfoUpdateTask through SaveConfirmListener2. For the request button it
 * maps gubun to an auth type and starts VerifyNoRequestTask2.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;

final class MemberInfoClickListener implements View.OnClickListener
{
   /**
    * Read by SaveConfirmListener2 to reach the form fields and gubun.
    */
   final MemberInfoFragment fragment;

   MemberInfoClickListener(MemberInfoFragment fragment)
   {
      this.fragment = fragment;
   }


@SuppressWarnings("deprecation")
public final void onClick(View v)
   {
      switch (v.getId())
      {
         // One builder serves whichever dialog this click ends with; each failed check shows it
         // and returns, so at most one dialog appears per click.
         case R.id.btn_ok:
         {
            // 확인
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());

            if (fragment.gubun == 0)
            {
               if (fragment.hpField.getText().toString().equals("")) 
               {
                  builder.setTitle("입력값 오류");
                  builder.setMessage("휴대폰번호를 입력해 주세요");
                  builder.setPositiveButton("확인", new PhoneAlertDismissListener(this));
                  builder.show();
                  return;
               }
            }
            else if (fragment.gubun == 1)
            {
            }
            else if (fragment.gubun == 2)
            {
               if (fragment.passwordField.getText().toString().equals("")) 
               {
                  builder.setTitle("입력값 오류");
                  builder.setMessage("현재비밀번호를 입력해 주세요");
                  builder.setPositiveButton("확인", new CurrentPasswordAlertListener(this));
                  builder.show();
                  return;
               }
               // Leaving the new password empty skips both the length and the match checks, so
               // only the current password is required.
               if (!fragment.newPasswordField.getText().toString().equals(""))
               {
                  // Length is counted in characters: "abc" (3) is rejected, while "abcd" (4) moves
                  // on to the match check.
                  if (fragment.newPasswordField.getText().length() < 4)
                  {
                     builder.setTitle("입력값 오류");
                     builder.setMessage("새비밀번호를 4자리 이상 입력해 주세요");
                     builder.setPositiveButton("확인", new NewPasswordLengthAlertListener(this));
                     builder.show();
                     return;
                  }

                  if (!fragment.newPasswordField.getText().toString()
                        .equals(fragment.rePasswordField.getText().toString())) 
                  {
                     builder.setTitle("입력값 오류");
                     builder.setMessage("입력하신 새비밀번호가 일치하지 않습니다.");
                     builder.setPositiveButton("확인", new PasswordMismatchAlertListener(this));
                     builder.show();
                     return;
                  }
               }
            }
            else if (fragment.gubun == 3)
            {
               if (fragment.epinField.getText().toString().equals("")) 
               {
                  builder.setTitle("입력값 오류");
                  builder.setMessage("현재E-Pin을 입력해 주세요");
                  builder.setPositiveButton("확인", new EpinAlertListener(this));
                  builder.show();
                  return;
               }
               // Same pattern as the password tab but with a six-character minimum; a 5-character
               // new E-Pin is rejected, and the repeat field must match exactly.
               if (!fragment.newEpinField.getText().toString().equals(""))
               {
                  if (fragment.newEpinField.getText().length() < 6)
                  {
                     builder.setTitle("입력값 오류");
                     builder.setMessage("새E-Pin을 6자리 이상 입력해 주세요");
                     builder.setPositiveButton("확인", new NewEpinLengthAlertListener(this));
                     builder.show();
                     return;
                  }

                  if (!fragment.newEpinField.getText().toString()
                        .equals(fragment.reNewEpinField.getText().toString())) 
                  {
                     builder.setTitle("입력값 오류");
                     builder.setMessage("입력하신 새E-Pin이 일치하지 않습니다.");
                     builder.setPositiveButton("확인", new EpinMismatchAlertListener(this));
                     builder.show();
                     return;
                  }
               }
            }

            // Checked for every tab after that tab's own checks; this dialog sets no title and
            // offers only a close button.
            if (fragment.verifyNoField.getText().toString().equals("")) 
            {
               builder.setMessage("인증번호를 입력해 주세요");
               builder.setNegativeButton("닫기", new VerifyNoAlertListener(this));
               builder.show();
               return;
            }

            // Reached only when every check above passed; nothing is sent unless the user
            // confirms.
            builder.setTitle("저장하시겠습니까?");
            builder.setPositiveButton("확인", new SaveConfirmListener2(this));
            builder.setNegativeButton("취소", new CancelSaveListener(this));
            builder.show();
            return;
         }
         // Tabs 0 and 1 share the "profile" auth type; any other gubun returns without sending a
         // request.
         case R.id.btn_request_verifyno:
            String authGubun;
            if (fragment.gubun == 0)
               authGubun = "profile";
            else if (fragment.gubun == 1)
               authGubun = "profile";
            else if (fragment.gubun == 2)
               authGubun = "change_password";
            else if (fragment.gubun == 3)
               authGubun = "change_epin";
            else
               return;

            // The three null arguments are not read by doInBackground, which takes its values from
            // the fragment and authGubun.
            new VerifyNoRequestTask2(fragment, authGubun).execute(new Void[] { null, null, null });

            return;
      }
   }
}
