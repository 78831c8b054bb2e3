/*
 * Opens the board post editor. A click on btn_board_reg starts BoardRegWebView in insert mode,
 * using the board id held statically in BoardTabFragment.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.view.View;

final class BoardRegClickListener implements View.OnClickListener {
	final BoardListFragment parent;
	BoardRegClickListener(BoardListFragment fragment) {
		this.parent = fragment;
	}

	public final void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_board_reg:
			parent.launchIntent = new Intent(parent.mainActivity, BoardRegWebView.class);
			parent.launchIntent.putExtra("board_id", BoardTabFragment.boardId);
			parent.launchIntent.putExtra("mode", "insert");
			parent.startActivity(parent.launchIntent);
			
			break;

		// Any other view id is ignored.
		default:
			break;
		}
	}
}
