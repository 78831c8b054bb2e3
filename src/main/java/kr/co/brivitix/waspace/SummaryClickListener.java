/*
 * Handles the summary screen's two buttons. Search reloads the summary in place; detail opens a
 * detail fragment carrying the stored start and end dates under the keys SDATE and EDATE.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class SummaryClickListener implements View.OnClickListener {
	 private final SudangSummaryFragment	owner;
	 
	 SummaryClickListener(SudangSummaryFragment aOwner) { this.owner = aOwner; }
	 
	 public void onClick(View v) {
		  switch(v.getId()) {
		  		case R.id.btn_search:
		  			this.owner.loadSummary();
		  			break;
		  		case R.id.btn_sudang_detail:
		  			Fragment frg = new SudangDetailFragment();
		  	        
		  	        //전달할 값을 번들에 저장한다.
		  	        Bundle bundle = new Bundle();
		  	        // These are the stored strings, set by the defaults and by picker results,
		  	        // rather than the current field text.
		  	        bundle.putString("SDATE", this.owner.startDate);  //파라미터(key,value)
		  	        bundle.putString("EDATE", this.owner.endDate);
		             
		  	        // 프래그먼트에 번들을 붙인다.
		  	        frg.setArguments(bundle);
		  	        
		  	        final FragmentManager fm = this.owner.getActivity().getSupportFragmentManager();
		  	        final FragmentTransaction ts = fm.beginTransaction();
		  	        
		  	        ts.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		  	        // Replaces the main container's content and adds the change to the back stack,
		  	        // so Back returns to the summary.
		  	        ts.replace(R.id.fragment_mainContainer, frg);
		  	        ts.addToBackStack(null);
		  	        ts.commit();
		  	        break;
		  }
	 }
}
