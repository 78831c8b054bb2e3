/*
 * One click listener for both the modify and delete buttons of a post, told apart by view id, so a
 * single instance from BoardViewFragment serves both.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class BoardViewClickListener implements View.OnClickListener {
	final BoardViewFragment fragment;
	BoardViewClickListener(BoardViewFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_board_mod:
			// Opens the web editor in modify mode on the shown post, with the board id and index
			// that the fragment read from its arguments.
			Intent intent = new Intent(fragment.main, BoardRegWebView.class);
			intent.putExtra("board_id", fragment.boardType);
			intent.putExtra("board_idx", fragment.boardIdx);
			intent.putExtra("mode", "modify");
			fragment.startActivity(intent);
			
			break;

		case R.id.btn_board_del:
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.main);
			builder.setTitle(R.string.app_name);
			builder.setMessage("삭제하시겠습니까?");
			// Only the positive button deletes; the negative button has a null listener and just
			// closes the dialog.
			builder.setPositiveButton("확인", new BoardDeleteConfirmListener(fragment));
			builder.setNegativeButton("닫기", null);
			builder.show();
			
			break;

		default:
			break;
		}
	}
}
