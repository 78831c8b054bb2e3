package kr.co.brivitix.waspace;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * Started by GlobalUtil.login and stopped by GlobalUtil.logout. While it runs, a Timer runs
 * SessionKeepTask every few minutes, whose request keeps the server session alive.
 */
public class LoginSessionKeepService extends Service {

	// 세션 유지 요청 주소와 주기 (5분)
	static final String KEEP_URL = "http://app.example/android/session_keep.asp";
	static final long KEEP_PERIOD = 5 * 60 * 1000L;

	Timer timer;

	/**
	 * Called by SessionKeepTask on the Timer's thread. postRequest sends the session cookie of the
	 * login host, so the server sees the member's session in use.
	 */
	static void keepSession(LoginSessionKeepService service) {
		GlobalUtil.postRequest(KEEP_URL, "");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		timer = new Timer();
		timer.schedule(new SessionKeepTask(this), KEEP_PERIOD, KEEP_PERIOD);
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}

		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
