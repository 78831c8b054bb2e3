/*
 * Handles the OrgMapSearch buttons. The clear button empties the chosen department and hides
 * itself, and the search button opens MemberSearch under request code 3. Close finishes without a
 * result, while apply returns every filter to the caller through setResult. The date fields and
 * levelView are read as their displayed text at apply time.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class OrgMapSearchClickListener implements View.OnClickListener {
	
	/* Instance Variables
	---------------------------------------------------------*/
	
	final OrgMapSearch orgMapSearch;
	
	/* Constructors
	---------------------------------------------------------*/

	OrgMapSearchClickListener(OrgMapSearch orgMapSearch) {
		this.orgMapSearch = orgMapSearch;
	}
	
	/* Public Methods
	---------------------------------------------------------*/
	
	@Override
	public final void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_userdel:
			
			// Both the number and the name are cleared, so apply returns an empty department
			// rather than a stale one.
			orgMapSearch.departmentNo = "";
			orgMapSearch.departmentName = "";
			orgMapSearch.departmentNameView.setText("");
			orgMapSearch.userDelButton.setVisibility(View.GONE);
			break;
		case R.id.btn_usersearch:
			
			orgMapSearch.intent = new Intent(orgMapSearch, MemberSearch.class);
			orgMapSearch.intent.putExtra("stype", orgMapSearch.searchType);
			orgMapSearch.intent.putExtra("scope", orgMapSearch.searchScope);
			orgMapSearch.startActivityForResult(orgMapSearch.intent, 3);
			break;
		case R.id.btn_close:
			orgMapSearch.finish();
			break;
		case R.id.btn_apply:
			
			// Results are written into whatever intent orgMapSearch.intent holds, which is the one
			// created by the last picker or member-search launch. setResult hands it back to
			// OrgMap with RESULT_OK.
			orgMapSearch.intent.putExtra("dno", orgMapSearch.departmentNo);
			orgMapSearch.intent.putExtra("dname", orgMapSearch.departmentName);
			orgMapSearch.intent.putExtra("sdate", orgMapSearch.startDateView.getText().toString());
			orgMapSearch.intent.putExtra("edate", orgMapSearch.endDateView.getText().toString());
			orgMapSearch.intent.putExtra("stype", orgMapSearch.searchType);
			orgMapSearch.intent.putExtra("scope", orgMapSearch.searchScope);
			orgMapSearch.intent.putExtra("level", orgMapSearch.levelView.getText().toString());
			orgMapSearch.setResult(Activity.RESULT_OK, orgMapSearch.intent);
			orgMapSearch.finish();
			break;
		}
	}
}
