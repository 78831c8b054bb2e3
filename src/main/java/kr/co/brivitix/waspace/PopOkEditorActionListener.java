/*
 * Makes the keyboard's Done action press AddressMain's btn_pop_ok button, so submitting from the
 * keyboard runs that button's own click handler. Every other action returns false and is left to
 * the default handling.
 */
package kr.co.brivitix.waspace;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class PopOkEditorActionListener implements TextView.OnEditorActionListener
{
   final AddressMain    activity;

   PopOkEditorActionListener(AddressMain activity)
   {
      this.activity = activity;
   }

   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
   {
      boolean processed = false;
      switch (actionId)
      {
         case EditorInfo.IME_ACTION_DONE:  // 확인  
            View button = activity.findViewById(R.id.btn_pop_ok);
            button.performClick();
            processed = true;
         break;
      }
      return processed;
   }
}
