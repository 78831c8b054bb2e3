/*
 * Sends the edited fields of one tab, plus the verification number, to the update endpoint and
 * reports the outcome. doInBackground builds a form-encoded string that starts with gubun and adds
 * that tab's fields, each passed through Uri.encode. onPostExecute accepts either a JSON array or
 * a bare object and stores rescode and resmsg on the fragment. On success it clears the
 * verification field.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MemberInfoUpdateTask extends AsyncTask
{
   final MemberInfoFragment fragment;
   private final int gubun;

   MemberInfoUpdateTask(MemberInfoFragment fragment, int gubun)
   {
      this.fragment = fragment;
      this.gubun = gubun;
   }

   protected final Object doInBackground(Object[] args)
   {
      String url = "https://" + fragment.host + "/android/MemberInfoUpdate.asp";

      // For gubun 2 with current "ab cd", new "wxyz" and code "123", this builds
      // gubun=2&d_pass=ab%20cd&new_pass=wxyz&verifyno=123.
      String params = "gubun=" + String.valueOf(this.gubun);

      if (gubun == 0)
         params = params + "&d_hp=" + Uri.encode(fragment.hpField.getText().toString());
      else if (gubun == 1)
      {
         params = params + "&d_bitcoin=" + Uri.encode(fragment.bitcoinAddressField.getText().toString());
         params = params + "&d_coin_address_out=" + Uri.encode(fragment.wacoinAddressField.getText().toString());
      }
      else if (gubun == 2)
      {
         params = params + "&d_pass=" + Uri.encode(fragment.passwordField.getText().toString());
         // Only the new password is sent; the repeat field was compared beforehand in
         // MemberInfoClickListener.
         params = params + "&new_pass=" + Uri.encode(fragment.newPasswordField.getText().toString());
      }
      else if (gubun == 3)
      {
         params = params + "&epin=" + Uri.encode(fragment.epinField.getText().toString());
         params = params + "&new_epin=" + Uri.encode(fragment.newEpinField.getText().toString());
      }

      params = params + "&verifyno=" + Uri.encode(fragment.verifyNoField.getText().toString());

      Context context = fragment.getActivity().getApplicationContext();

      return GlobalUtil.postRequest(url, params);
   }

@SuppressWarnings("deprecation")
   protected final void onPostExecute(Object result)
   {
      String resultStr = (String) result;
      try
      {
            JSONObject resultObject;
            // Only a response with "[" at index 0 is parsed as an array; leading whitespace sends
            // it to the object parser instead.
            if (resultStr.indexOf("[") == 0) 
            {
               JSONArray resultArray = new JSONArray(resultStr);
               resultObject = resultArray.getJSONObject(0);
            }
            else
            {
               resultObject = new JSONObject(resultStr);
            }
            fragment.resultCode = resultObject.getString("rescode");
            fragment.resultMessage = resultObject.getString("resmsg");

            if (fragment.resultCode.equals("0000"))
            {
               Toast.makeText(fragment.getActivity(), "회원정보가 변경되었습니다", Toast.LENGTH_SHORT).show();
               // Cleared so a fresh verification number has to be entered before the next save
               // passes the click listener's check.
               fragment.verifyNoField.setText("");
            }
            else
            {
               AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
               builder.setTitle("처리 오류");
               builder.setMessage(fragment.resultMessage);
               builder.setPositiveButton("확인", new UpdateErrorDismissListener(this));
               builder.show();
            }
      }
      catch (JSONException e)
      {
         // Parse failures are only logged, and the user sees no message.
         e.printStackTrace();
      }
   }
}
