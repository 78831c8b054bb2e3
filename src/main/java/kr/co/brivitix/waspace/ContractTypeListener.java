/*
 * Turns a choice in the trade-type dialog into a fragment switch on the HomeFragment's Main
 * activity, passing a bundle that opens the target's first tab.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;
import android.os.Bundle;

final class ContractTypeListener implements DialogInterface.OnClickListener {
	
	final HomeFragment fragment;
	
	/**
	 * @constructor
	 */
	ContractTypeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}		
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	Bundle args = new Bundle();
    	
        // Item order matches the list built in HomeClickListener: 0 shows fragment 25, 1 shows
        // fragment 29, and any other index does nothing.
        if (which == 0) {
        	args.putInt("tab_index", 0);
        	fragment.main.showFragmentWithArgs(25, args);		                    	
        } else if (which == 1) {
        	args.putInt("tab_index", 0);
        	fragment.main.showFragmentWithArgs(29, args);		                    	
        }    	
    }
}
