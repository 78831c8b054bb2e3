/*
 * Opens the OrgMap activity for the chart picked in the home screen dialog, passing the item index
 * as the ORG_GUBUN string extra, "0" or "1". The intent is kept in the fragment's orgIntent field.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.content.Intent;

final class OrgChoiceListener implements DialogInterface.OnClickListener {
	
	final HomeFragment fragment;
	
	/**
	 * @constructor
	 */
	OrgChoiceListener(HomeFragment fragment) {
		this.fragment = fragment;
	}		
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.orgIntent = new Intent(fragment.getActivity().getApplicationContext(), OrgMap.class);
        fragment.orgIntent.putExtra("ORG_GUBUN", String.valueOf(which));		                    	
        fragment.startActivity(fragment.orgIntent);    	
    }
}
