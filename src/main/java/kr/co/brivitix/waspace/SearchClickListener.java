/*
 * Reloads the detail list for the current date range when the search button is pressed; any other
 * view ID is ignored.
 */
package kr.co.brivitix.waspace;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final SudangDetailFragment owner;
  	SearchClickListener(SudangDetailFragment fragment){owner=fragment;}
	@Override
	public void onClick(View view) {
	switch(view.getId()) {
		case R.id.btn_search:
			owner.loadSudangList();
			break;
	}
	}
}
