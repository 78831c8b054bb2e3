/*
 * Application object that holds the logged-in member's state and makes the login and logout calls.
 * login posts the credentials through postRequest and parses the JSON array reply. On result code
 * "0000" it stores the member data in the "appConfig" preferences, copies it into the public
 * fields and starts the session keeping service. logout clears the same preferences and fields,
 * runs a LogoutRunnable on a thread it waits for, and stops that service. postRequest shares
 * cookies with the WebView CookieManager, so these calls and the web pages use one session.
 */
package kr.co.brivitix.waspace;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalUtil extends Application {

	public String memberId = "";
	public String memberNo = "";
	public String memberName = "";
	public String jiccode = "0";
	public String nation = "KR";

	public static boolean isUpdating = false;

	public static int maxTextureSize = 0;  
	
	//return status string array ( 1 : result code , 2 : result message )
	public final String[] login(String userId, String userPw, String userNation, String autoLogin) {

		// The reply must be a JSON array: element 0 holds rescode and resmsg, and on success
		// element 1 holds the member fields. When postRequest fails it returns "", which makes
		// JSONArray throw; the exception is caught and {"", ""} is returned.
		JSONArray jsonArray = null;
		JSONObject json = null;

		String return_value[] = {"", ""};

		String responseText = "";
		String params = "user_id="+URLEncoder.encode(userId)+"&user_pw="+URLEncoder.encode(userPw)+"&user_nation="+userNation;
		String url = "https://app.example/android/login_process.asp";

		responseText = postRequest(url, params);
		
		try {

			jsonArray = new JSONArray(responseText);

			json = jsonArray.getJSONObject(0);
			
			return_value[0] = json.getString("rescode");
			return_value[1] = json.getString("resmsg");

			// Only "0000" counts as success; other codes return the code and message without
			// touching any state.
			if(return_value[0].equals("0000")) {
				json = jsonArray.getJSONObject(1);
		
				String memNo = json.getString("mem_no");
				String memName = json.getString("name");
				String memJiccode = json.getString("jiccode");
				String memNation =  json.getString("nation");
				
				// SharedPreferences 에 회원정보 저장
				SharedPreferences preference = getSharedPreferences("appConfig", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preference.edit();
				
				editor.putString("mem_id", userId);
				editor.putString("mem_no", memNo);
				editor.putString("mem_name", memName);
				editor.putString("mem_jiccode", memJiccode);
				editor.putString("mem_nation", memNation);
				
				// autoLogin must not be null; the password is kept only when it is "Y", otherwise
				// the stored one is emptied.
				if(autoLogin.equals("Y")) {
					editor.putString("mem_pass", userPw);
				} else {
					editor.putString("mem_pass", "");
				}
				editor.putString("auto_login", autoLogin);

				editor.commit();

				memberNo = memNo;
				memberId = userId;
				memberName = memName;
				nation = memNation;

				// The package is set on the action intent, because the platform refuses implicit
				// service intents from API 21 on.
				Intent startIntent = new Intent("kr.co.brivitix.waspace.LoginSessionKeepService").setPackage(getPackageName());
				startService(startIntent);
			}

		} catch(JSONException e) {
			e.printStackTrace();
		}

		return return_value;
	}
	
	/**
	 * Blocking form POST with 10-second connect and read timeouts. It returns the body with each
	 * line followed by '\n', so a body "[1]" comes back as "[1]\n". A non-200 status or any
	 * exception gives "", and the connection is disconnected in finally either way.
	 */
	public static String postRequest(String url, String params) {
		
		HttpURLConnection conn = null;
		int responseCode;

		StringBuilder sbOutput = new StringBuilder();
		
		try {
		    URL requestUrl = new URL(url);
		    conn = (HttpURLConnection)requestUrl.openConnection();

		    // The cookie that CookieManager holds for this URL is sent, so the request rides the
		    // WebView session.
		    if (conn != null) {
		    	
		    	// 세션 쿠키를 요청 헤더에 첨부
		    	String cookie = CookieManager.getInstance().getCookie(requestUrl.toString());
	        	
		    	if(cookie != null) {
		    		conn.setRequestProperty("Cookie", cookie);
		    	}
		    	
		    	conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("X-Requested-With", "xmlhttprequest");
                conn.setRequestProperty("Origin","");

                conn.setRequestMethod("POST"); 
                conn.setDoOutput(true); 
                conn.setDoInput(true); 	
                
                // Cache 사용 안함
		    	conn.setUseCaches(false); 
		    	 
		    	 conn.setConnectTimeout(10000); // 연결 제한시간 
		    	 conn.setReadTimeout(10000); // 응답 제한시간
				
				// Parameter 전송
				OutputStream os = conn.getOutputStream();
				os.write(params.getBytes());
				os.flush();
				os.close();
		    	
		        // Response Body 
		        responseCode = conn.getResponseCode();
		        
                // Response Success
		        if(responseCode == HttpURLConnection.HTTP_OK) {
 
 					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
 					String line = null;

 					while((line = br.readLine()) != null) {
 						sbOutput.append(line + '\n');
 					}
 					br.close();

					// Response Header 쿠키 확인
					String strcookie = conn.getHeaderField("Set-Cookie");
					
					if(strcookie != null) {
						// 세션 쿠키 저장
						CookieManager.getInstance().setAcceptCookie(true);
						// A Set-Cookie from the reply is stored for this URL, so later WebView
						// pages and requests send it too.
						CookieManager.getInstance().setCookie(requestUrl.toString(), strcookie);
							
						// 쿠키가 변경되면 쿠키 저장소와 동기화함
						CookieSyncManager.getInstance().sync();
					}
		        }

		    }
		    
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		
		return sbOutput.toString();
		
	}

	public final String getMemberId() {
		return memberId;
	}

	public final String getMemberNo() {
		return memberNo;
	}
	
	public final String getMemberName() {
		return memberName;
	}
	
	public final String getNation() {
		return nation;
	}
	
	/**
	 * Depends only on memberNo; login sets it on success and logout empties it.
	 */
	public final boolean isLoggedIn() {
		return !memberNo.equals("");
	}

	// Logout
	public final boolean logout() {
		// Always returns true; failures inside are only printed.
		boolean return_value = true;
		
		SharedPreferences preference = getSharedPreferences("appConfig", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		
		editor.putString("mem_id", "");
		editor.putString("mem_no", "");
		editor.putString("mem_name", "");
		editor.putString("mem_pass", "");
		editor.putString("mem_jiccode", "");
		editor.putString("mem_nation", "");
		editor.putString("auto_login", "N");
		editor.commit();
		
		memberNo = "";
		memberId = "";
		memberName = "";
		jiccode = "0";

		try {
			// join makes logout wait until LogoutRunnable finishes, so the caller is blocked for
			// the whole network call.
			Thread logoutThread = new Thread(new LogoutRunnable(this));
			logoutThread.start();
			logoutThread.join();
		} catch(Exception e) {
			e.printStackTrace();
		}

		stopService(new Intent("kr.co.brivitix.waspace.LoginSessionKeepService").setPackage(getPackageName()));
			
		return return_value;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
