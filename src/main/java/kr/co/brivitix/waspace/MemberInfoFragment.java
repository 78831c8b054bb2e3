/*
 * Builds one member-info tab whose layout section is chosen by the "gubun" argument: 0 profile, 1
 * coin addresses, 2 password change, 3 E-Pin change. Only that section is made visible and only
 * its EditTexts are looked up. Fields of the other sections stay null, so MemberInfoClickListener
 * and the tasks must read only those that match gubun. On creation it wires both buttons to one
 * shared MemberInfoClickListener and starts MemberInfoLoadTask to fill the form.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class MemberInfoFragment extends Fragment
{
   EditText   hpField;
   EditText   bitcoinAddressField;
   EditText   wacoinAddressField;
   EditText   verifyNoField;
   EditText   passwordField;
   EditText   newPasswordField;
   EditText   rePasswordField;
   EditText   epinField;
   EditText   newEpinField;
   EditText   reNewEpinField;
   View       rootView;
   /**
    * Tab kind, 0 to 3, fixed from the arguments in onCreateView; every listener and task branches
    * on it.
    */
   int        gubun;
   String     host;
   /**
    * Overwritten by the load and update tasks with the server's rescode and resmsg; empty until a
    * response arrives.
    */
   String     resultCode    = "";
   String     resultMessage = "";

   Intent     intent;

   /**
    * Built with this fragment at construction, so the listener holds the fragment before any view
    * exists.
    */
   View.OnClickListener clickListener    = new MemberInfoClickListener(this);

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      rootView = inflater.inflate(R.layout.member_info, container, false);

      // A missing "gubun" key reads as 0, which selects the profile section.
      gubun = getArguments().getInt("gubun");

      this.host = "app.example";

      if (gubun == 0)
      {  
         ((LinearLayout) rootView.findViewById(R.id.profile_area)).setVisibility(View.VISIBLE);
         this.hpField = (EditText) rootView.findViewById(R.id.hp);
      }
      else if (gubun == 1)
      {  
         ((LinearLayout) rootView.findViewById(R.id.coin_area)).setVisibility(View.VISIBLE);
         this.bitcoinAddressField = (EditText) rootView.findViewById(R.id.bitcoin_address_out);
         this.wacoinAddressField  = (EditText) rootView.findViewById(R.id.wacoin_out_address);
      }
      else if (gubun == 2)
      {  
         ((LinearLayout) rootView.findViewById(R.id.password_area)).setVisibility(View.VISIBLE);
         this.passwordField    = (EditText) rootView.findViewById(R.id.passwd);
         this.newPasswordField = (EditText) rootView.findViewById(R.id.newpasswd);
         this.rePasswordField  = (EditText) rootView.findViewById(R.id.re_newpasswd);
      }
      else if (gubun == 3)
      {  
         ((LinearLayout) rootView.findViewById(R.id.epin_area)).setVisibility(View.VISIBLE);
         this.epinField    = (EditText) rootView.findViewById(R.id.epin);
         this.newEpinField = (EditText) rootView.findViewById(R.id.newepin);
         this.reNewEpinField  = (EditText) rootView.findViewById(R.id.re_newepin);
      }

      // Looked up for every tab, because the verification number is required and sent whatever
      // gubun is.
      this.verifyNoField = (EditText) rootView.findViewById(R.id.edt_verify_no);

      Button btnRequestVerifyNo = (Button) rootView.findViewById(R.id.btn_request_verifyno);
      btnRequestVerifyNo.setOnClickListener(this.clickListener);

      View btnOk = rootView.findViewById(R.id.btn_ok);
      btnOk.setOnClickListener(this.clickListener);

      new MemberInfoLoadTask(this, gubun).execute(new Void[] { null, null, null });

      return rootView;
   }
}
