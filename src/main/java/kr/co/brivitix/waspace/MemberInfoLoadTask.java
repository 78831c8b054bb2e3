/*
 * Fetches the member's record in the background with GlobalUtil.postRequest, then parses it on the
 * UI thread into the fragment's form. The response must be a JSON array whose first object holds a
 * "resultset" array. Element 0 of that array carries rescode and resmsg, and element 1 carries a
 * "datalist" whose first entry holds the member fields. Only gubun 0 and 1 fill views; for 2 and 3
 * only the result code is checked.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MemberInfoLoadTask extends AsyncTask
{
   final MemberInfoFragment fragment;
   /**
    * Copied from the fragment at creation and used to decide which views onPostExecute fills.
    */
   private final int gubun;

   MemberInfoLoadTask(MemberInfoFragment fragment, int gubun)
   {
      this.fragment = fragment;
      this.gubun = gubun;
   }

   /**
    * Sends an empty parameter string, and the response text goes unchanged to onPostExecute.
    */
   protected final Object doInBackground(Object[] args)
   {
      String url = "http://" + fragment.host + "/android/getMemberInfo.asp";

      String params = "";

      Context context = fragment.getActivity().getApplicationContext();

      return GlobalUtil.postRequest(url, params);
   }

   protected final void onPostExecute(Object result)
   {
      // Malformed JSON or a missing key throws JSONException, which lands in the catch block
      // below.
      String resultStr = (String) result;
      try
      {
            JSONArray jsonArray = new JSONArray(resultStr);
            JSONObject resultObject = jsonArray.getJSONObject(0);
            JSONArray resultset = resultObject.getJSONArray("resultset");

            JSONObject headObject = resultset.getJSONObject(0);

            fragment.resultCode = headObject.getString("rescode");
            fragment.resultMessage = headObject.getString("resmsg");

            // Any code other than "0000" shows the re-login alert and starts Main straight away,
            // without waiting for the dialog to close.
            if (!fragment.resultCode.equals("0000"))
            {
               AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
               builder.setTitle("회원정보오류");
               builder.setMessage("로그인을 다시해 주십시오");
               builder.setPositiveButton("닫기", null);
               builder.show();
               fragment.intent = new Intent(fragment.getActivity(), Main.class);
               fragment.startActivity(fragment.intent);
            }
            else
            {
               // Read only on success, so a failing response does not need the data element.
               JSONObject dataObject = resultset.getJSONObject(1);
               JSONArray datalist = dataObject.getJSONArray("datalist");

               JSONObject headerData = datalist.getJSONObject(0);
   
               // Tab 0 fills display TextViews plus the phone EditText; tab 1 finds by id the same
               // EditTexts the fragment holds as bitcoinAddressField and wacoinAddressField, which
               // the update task later reads.
               if (gubun == 0)
               {
                  ((TextView) fragment.rootView.findViewById(R.id.tv_nation)).setText(headerData.getString("d_nation"));
                  ((TextView) fragment.rootView.findViewById(R.id.tv_userid)).setText(headerData.getString("d_uid"));
                  ((TextView) fragment.rootView.findViewById(R.id.tv_name)).setText(headerData.getString("d_name_h"));
                  ((TextView) fragment.rootView.findViewById(R.id.tv_center)).setText(headerData.getString("d_cename"));
                  fragment.hpField.setText(headerData.getString("d_hp"));
                  ((TextView) fragment.rootView.findViewById(R.id.tv_joindate)).setText(headerData.getString("d_accept"));
                  ((TextView) fragment.rootView.findViewById(R.id.tv_sname)).setText(headerData.getString("s_name_h"));
                  ((TextView) fragment.rootView.findViewById(R.id.tv_pname)).setText(headerData.getString("p_name_h"));
               }
               else if (gubun == 1)
               {
                  ((TextView) fragment.rootView.findViewById(R.id.tv_bitcoin_address_in)).setText(headerData.getString("d_bitcoin_com"));
                  ((EditText) fragment.rootView.findViewById(R.id.bitcoin_address_out)).setText(headerData.getString("d_bitcoin"));
                  ((TextView) fragment.rootView.findViewById(R.id.wacoin_address)).setText(headerData.getString("d_coin_address"));
                  ((EditText) fragment.rootView.findViewById(R.id.wacoin_out_address)).setText(headerData.getString("d_coin_address_out"));
               }
            }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
         // Unlike the rescode failure, a parse error shows only a title and a close button and
         // does not return to Main.
         AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
         builder.setTitle("회원정보오류");
         builder.setPositiveButton("닫기", null);
         builder.show();
      }
   }
}
