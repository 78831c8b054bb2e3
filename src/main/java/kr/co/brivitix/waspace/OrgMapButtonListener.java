/*
 * Handles OrgMap's buttons. The search button opens OrgMapSearch with the current filter values as
 * extras under request code 1, and the back button finishes the activity. Clicks from any other
 * view id do nothing.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.view.View;

final class OrgMapButtonListener implements View.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final OrgMap orgMap;
	
	/* Constructors
	---------------------------------------------------------*/

	OrgMapButtonListener(OrgMap orgMap) {
		this.orgMap = orgMap;
	}

	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public final void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_search:
			
			Intent intent = new Intent(orgMap, OrgMapSearch.class);
			// These extra keys are the same ones OrgMapSearchClickListener writes back on apply,
			// so the search screen receives the filter under the keys it later returns.
			intent.putExtra("sdate", orgMap.startDate);
			intent.putExtra("edate", orgMap.endDate);
			intent.putExtra("dname", orgMap.departmentName);
			intent.putExtra("dno", orgMap.departmentNo);
			intent.putExtra("stype", orgMap.searchType);
			intent.putExtra("scope", orgMap.searchScope);
			intent.putExtra("level", orgMap.level);

			orgMap.startActivityForResult(intent, 1);
			break;
		case R.id.btn_back:
			orgMap.finish();
			break;
		}
	}
}
