/*
 * Deletes one attached invite file on the server and reports the outcome in the owning fragment's
 * UI. doInBackground posts file_idx to the host of the DeleteConfirmListener's fragment.
 * onPostExecute then reads rescode and resmsg from the first element of the JSON array reply.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 첨부파일 삭제 Task 진행
 */
final class InviteFileDeleteTask extends AsyncTask <Object, Object, Object> {
	
    private final int fileIdx;
	final DeleteConfirmListener owner;
    
    /**
     * @constructor
     * @param fileIdx
     */
    InviteFileDeleteTask(DeleteConfirmListener listener, int fileIdx) {
    	this.owner = listener;
        this.fileIdx = fileIdx;
    }
        
	@Override
    protected final Object doInBackground(Object... params) {
    	
    	//파일 삭제시 데이터를 전달하고 결과를 받음
        String url = "http://" + owner.fragment.host + "/android/invite_file_delete_process.asp";
        String data = "file_idx=" + String.valueOf(fileIdx);
        owner.fragment.getActivity().getApplicationContext();

        // The raw reply is handed to onPostExecute, which casts it to String before parsing.
        return GlobalUtil.postRequest(url, data);
	}
    
    @Override
    protected final void onPostExecute(Object result) {
		//데이터 결과값 처리하기
		try {
			JSONArray jsonArray = new JSONArray((String)result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			
			// 서버에서 알려준 처리결과를 얻어옴
			String rescode = jsonObject.getString("rescode");
			String resmsg  = jsonObject.getString("resmsg");

			// rescode 0000 means success: the fragment's image URL is cleared and a toast
			// confirms. Any other code shows the server's resmsg in an alert closed by
			// DismissClickListener.
			if (rescode.equals("0000")) {
				InviteFragment.setImageUrl(owner.fragment, "");
				Toast.makeText(owner.fragment.getActivity(), "삭제되었습니다", Toast.LENGTH_SHORT).show();						
			} else {
				AlertDialog.Builder alert_confirm = new AlertDialog.Builder(owner.fragment.getActivity());
				alert_confirm.setTitle("처리 오류");
				alert_confirm.setMessage(resmsg);
				alert_confirm.setPositiveButton("확인", new DismissClickListener(this));
				alert_confirm.show();
			}
			
		} catch (JSONException e) {
			// A reply that is not a JSON array, has no first element or lacks either key is only
			// logged, and the user sees nothing.
			e.printStackTrace();
		}
    }
}
