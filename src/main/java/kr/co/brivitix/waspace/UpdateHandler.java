/*
 * Shows the update alert, with Intro as its context, whenever any message arrives; the message
 * contents are ignored. Its single confirm button hands off to UpdateDialogClickListener, which
 * opens the store listing.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * 업데이트 안내 다이얼로그 클릭했을 때 플레이스토어로 연결한다.
 */
final class UpdateHandler extends Handler {
	/** @dependencies */
	final Intro intro;
	
	/**
	 * @constructor
	 * @param intro
	 */
	UpdateHandler(Intro intro) {
		this.intro = intro;
	}

	/*
	 *  업데이트 다이얼로그
	 */
	@Override
	public final void handleMessage(Message msg) {
	    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(intro);
	    alertBuilder.setTitle(R.string.app_name);
	    alertBuilder.setMessage("새로운 업데이트가 있습니다.\n플레이스토어에서 업데이트해 주시기 바랍니다.");
	    alertBuilder.setPositiveButton("확인", new UpdateDialogClickListener(this));
	    alertBuilder.show();
	}
}
