/*
 * Handles the reset and save buttons of the Sign screen's drawing view. Reset empties the recorded
 * points and redraws; save converts the view with Sign.toParams and passes the result to
 * Sign.upload.
 */
package kr.co.brivitix.waspace;

import android.view.View;

final class SignButtonListener implements View.OnClickListener{
    final Sign owner;
    SignButtonListener(Sign owner){this.owner=owner;}
    @Override
    public void onClick(View v) {
    	DrawView signView=(DrawView)owner.findViewById(R.id.signView);
    	switch (v.getId()) {
    		case R.id.view_reset:
    			// 초기화
    			signView.points.removeAll(signView.points);
    			// Forces a redraw so the cleared signature disappears at once.
    			signView.invalidate();
    			break;
    		case R.id.view_save:
    			Sign.upload(owner,"http://app.example/android/file_save.asp",Sign.toParams(signView));
    			break;
    	}
    }
}
