/*
 * Asks the server to email a verification number for one kind of change, with a toast before the
 * request and another after. The auth type comes from MemberInfoClickListener as "profile",
 * "change_password" or "change_epin". The second toast shows the server's resmsg.
 */
package kr.co.brivitix.waspace;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VerifyNoRequestTask2 extends AsyncTask
{
   final MemberInfoFragment fragment;
   private final String authGubun;

   VerifyNoRequestTask2(MemberInfoFragment fragment, String authGubun)
   {
      this.fragment = fragment;
      this.authGubun = authGubun;
   }

   protected final Object doInBackground(Object[] args)
   {
      String url = "http://app.example/android/requestVerifyNo.asp";
      // For "change_epin" this gives auth_gubun=change_epin&auth_media=email; the value is
      // appended without encoding, so it must stay a URL-safe identifier.
      String params = "auth_gubun" + "=" + this.authGubun;
      params = params + "&" + "auth_media" + "=email";
      Context context = fragment.getActivity().getApplicationContext();

      return GlobalUtil.postRequest(url, params);
   }

   protected final void onPostExecute(Object result)
   {
      String resultStr = (String) result;
      try
      {
         JSONArray jsonArray = new JSONArray(resultStr);
         JSONObject resultObject = jsonArray.getJSONObject(0);
         Toast.makeText(fragment.getActivity(), resultObject.getString("resmsg"), Toast.LENGTH_SHORT).show();
      }
      catch (JSONException e)
      {
         // A malformed response is only logged, so the user sees the pre-request toast and nothing
         // else.
         e.printStackTrace();
      }
   }

   protected final void onPreExecute()
   {
      super.onPreExecute();
      Toast.makeText(fragment.getActivity(), "인증번호를 요청중입니다.", Toast.LENGTH_SHORT).show();
   }
}
