/*
 * Sends the find-password request over HTTPS and shows the answer in a dialog. onPreExecute shows
 * the activity's managed dialog 1. The background step posts the form fields. onPostExecute
 * dismisses dialog 1, stores rescode and resmsg on the fragment, and shows resmsg with a
 * ResultDialogListener button. A reply that is not a JSON array with those keys leads to a generic
 * error dialog instead.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FindPasswordTask extends AsyncTask<Object, Integer, Object> {
	
	final FindPasswordFragment fragment;
	
	FindPasswordTask(FindPasswordFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * User input is URL-encoded as UTF-8 so characters such as & or spaces cannot break the form
	 * body; nation is added as returned by the application object.
	 */
	private String requestPassword() {
		String url = "https://" + fragment.domain + "/android/find_password_process.asp";
		String post = "";
		
		try {
			post += "nation=" + ((GlobalUtil) fragment.getActivity().getApplicationContext()).getNation();
			// "2" is sent whenever the first radio is unchecked, including when neither radio is
			// checked.
			post += "&gubun=" + (fragment.firstGubunRadio.isChecked() ? "1" : "2");
			post += "&userid=" + URLEncoder.encode(fragment.userIdField.getText().toString(), "utf-8");
			post += "&name=" + URLEncoder.encode(fragment.nameField.getText().toString(), "utf-8");
			post += "&hp=" + URLEncoder.encode(fragment.phoneField.getText().toString(), "utf-8");
		} 
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return GlobalUtil.postRequest(url, post);
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return requestPassword();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String jsonString = (String) result;
		
		// Dismissed before parsing, so dialog 1 closes on both the success path and the error
		// path.
		fragment.getActivity().dismissDialog(1);
		
		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			
			fragment.resultCode = jsonObject.getString("rescode");
			fragment.resultMessage = jsonObject.getString("resmsg");
			
			AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity());
			alert.setMessage(fragment.resultMessage);
			alert.setPositiveButton("확인", new ResultDialogListener(this));
			alert.show();
		}
		catch (JSONException e) {
			e.printStackTrace();
			
			AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity());
			alert.setTitle("처리 오류");
			alert.setMessage("요청을 처리하지 못했습니다.\n잠시 후 다시 시도해 주십시오.");
			alert.setPositiveButton("확인", null);
			alert.show();
		}
	}

	@Override
	protected final void onPreExecute() {
		fragment.getActivity().showDialog(1);	
	}
}
