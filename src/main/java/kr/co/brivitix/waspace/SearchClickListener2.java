/*
 * Runs a new rate load through RateFragment.loadRates when the search button is clicked; clicks
 * from any other view id do nothing.
 */
package kr.co.brivitix.waspace;

import android.view.View;

final class SearchClickListener2 implements android.view.View.OnClickListener {
   final RateFragment fragment;

   SearchClickListener2(RateFragment rateFragment) {
      this.fragment = rateFragment;
   }

   @Override
   public final void onClick(View v) {
      switch (v.getId()) {
         case R.id.btn_search: {
            this.fragment.loadRates();
            break;
         }
      }
   }
}
