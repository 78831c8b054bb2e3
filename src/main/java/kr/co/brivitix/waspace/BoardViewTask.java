/*
 * Loads one board post by index in the background and fills the BoardViewFragment's title, date
 * and hit views from the JSON reply. For FREE and QNA boards it compares the post's member_id with
 * the member id held by the application object and shows modify and delete only on a match. For
 * any other board type it hides them. Parse or view errors are logged and shown as a short toast.
 */
package kr.co.brivitix.waspace;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

final class BoardViewTask extends AsyncTask<Object, Integer, Object> {

	final BoardViewFragment boardFragment;
	
	private final String boardIdx;
	
	BoardViewTask(BoardViewFragment boardFragment, String boardIdx) {
		this.boardFragment = boardFragment;
		this.boardIdx = boardIdx;
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		String url = "http://app.example/android/getBoardView.asp";
		String boardIdxPost = "board_idx=" + boardIdx;
		
		return GlobalUtil.postRequest(url, boardIdxPost);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String jsonString = (String) result;

		// An empty reply leaves every view untouched and shows no message.
		if (!jsonString.equals("")) {
			try {
				JSONArray jsonArray = new JSONArray(jsonString);
				// Post data is read from index 1, not 0; an array with fewer than two elements
				// throws and reaches the catch. An empty object there changes nothing.
				JSONObject jsonObject = jsonArray.getJSONObject(1);

				if (jsonObject.length() > 0) {
					boardFragment.titleText.setText(jsonObject.getString("title"));
					boardFragment.dateText.setText(jsonObject.getString("ins_date"));
					boardFragment.hitText.setText(jsonObject.getString("hit"));

					if (boardFragment.boardType.equals("FREE") || 
						boardFragment.boardType.equals("QNA")) {
						String memberId = jsonObject.getString("member_id");
						String userId = ((GlobalUtil) boardFragment.getActivity().getApplicationContext()).getMemberId();
						// On a mismatch the buttons keep whatever visibility they already had.
						if (memberId.equals(userId)) {
							((ImageButton) boardFragment.main.findViewById(R.id.btn_board_mod)).setVisibility(View.VISIBLE);
							((ImageButton) boardFragment.main.findViewById(R.id.btn_board_del)).setVisibility(View.VISIBLE);
						}
					}
					else {
						((ImageButton) boardFragment.main.findViewById(R.id.btn_board_mod)).setVisibility(View.GONE);
						((ImageButton) boardFragment.main.findViewById(R.id.btn_board_del)).setVisibility(View.GONE);
					}
				}
			} 
			catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(boardFragment.main, "로딩오류", Toast.LENGTH_SHORT).show();
			}
		} 
	}
}
