/*
 * Sends a delete request for the post shown in a BoardViewFragment and handles the JSON reply. The
 * fragment's boardIdx is posted in the background. On result code "0000" the reply handler marks
 * the board list for refresh, shows a toast and pops the fragment back stack.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BoardDeleteTask extends AsyncTask<Object, Integer, Object> {
	
	final BoardViewFragment boardFragment;
	
	BoardDeleteTask(BoardViewFragment boardFragment) {
		this.boardFragment = boardFragment;
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		String url = "http://app.example/android/board_delete_process.asp";
		String boardIdxPost = "board_idx=" + boardFragment.boardIdx;
		
		return GlobalUtil.postRequest(url, boardIdxPost);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String jsonString = (String) result;
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			// Only element 0 is read. An empty array or a missing rescode or resmsg throws
			// JSONException, which is only logged, so no toast appears.
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			
			String resultCode = jsonObject.getString("rescode");
			String resultMessage = jsonObject.getString("resmsg");
			
			if (resultCode.equals("0000")) {
				BoardListFragment.refreshOnResume = true;
				Toast.makeText(boardFragment.main, "삭제되었습니다.", Toast.LENGTH_SHORT).show();
				boardFragment.main.getSupportFragmentManager().popBackStack();
			}
			else {
				Toast.makeText(boardFragment.main, "삭제실패\n" + resultMessage, Toast.LENGTH_SHORT).show();
			}
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
