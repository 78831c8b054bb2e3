/*
 * Runs when the dialog it is attached to is cancelled. It stops the current load in OrgMap's
 * WebView and then finishes OrgMap, so loading does not go on for a closing screen.
 */
package kr.co.brivitix.waspace;

import android.content.DialogInterface;

final class OrgMapCancelListener implements DialogInterface.OnCancelListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final OrgMap orgMap;
	
	/* Constructors
	---------------------------------------------------------*/
	
	OrgMapCancelListener(OrgMap orgMap) {
		this.orgMap = orgMap;
	}
	
	/* Public Methods
	---------------------------------------------------------*/

	@Override
	public final void onCancel(DialogInterface dialog) {

		orgMap.webView.stopLoading();
		orgMap.finish();
	}

}
