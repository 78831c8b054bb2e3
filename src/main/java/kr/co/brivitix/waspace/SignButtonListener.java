package kr.co.brivitix.waspace;

import android.view.View;
import android.widget.Toast;

final class SignButtonListener implements View.OnClickListener{
    final Sign owner;
    SignButtonListener(Sign o){owner=o;}
    @Override
    public void onClick(View v) {
    	DrawView signView=(DrawView)owner.findViewById(R.id.signView);
    	switch (v.getId()) {
    		case R.id.view_reset:
    			// 초기화
    			signView.points.removeAll(signView.points);
    			signView.invalidate();
    			break;
    		case R.id.view_save:
    			String result=Sign.upload("http://app.example/android/file_save.asp",Sign.toParams(signView));
    			if (result.equals("0000")) {
    				Toast.makeText(v.getContext(), "전송성공",Toast.LENGTH_SHORT).show();
    				owner.finish();
    			} else {
    				Toast.makeText(v.getContext(), new StringBuilder("[").append(result).append("]전송실패").toString(),Toast.LENGTH_SHORT).show();
    			}
    			break;
    	}
    }
}
