/*
 * Startup activity that loads an intro web page whose script calls back through a bridge. That
 * call shows a progress bar if asked and starts a version check on a background thread. The
 * activity also empties the main_img cache and starts an image download task, and routes
 * auto-login: it either runs a login task or opens Main on the first fragment and closes itself.
 */
package kr.co.brivitix.waspace;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("SetJavaScriptEnabled")
public class Intro extends Activity {
	String storeVersion = "", installedVersion = "", loginMessage = "", loginResult = "";
	String packageName = "", appName = "";
	int imageCount = 0, finishedCount = 0;

	final Handler uiHandler = new Handler();

	Handler updateHandler = new UpdateHandler(this);
	Handler resultHandler = new StartupHandler(this);

	Intent intent;

	/**
	 * Copies until read returns -1, flushing each chunk. It closes the output but not the input,
	 * which the caller still owns; empty input just leaves a closed output.
	 */
	public static void copyStream(InputStream is, OutputStream os)
			throws IOException {
		byte[] buffer = new byte[1024];
		int len;

		while ((len = is.read(buffer)) != -1) {
			os.write(buffer, 0, len);
			os.flush();
		}
		os.close();
	}

	// 필요하면 진행바를 보이고 백그라운드 스레드에서 작업을 시작한다.
	static void startLoading(Intro intro, boolean showProgress) {
		// Showing the progress bar touches a view, so a call with true must run on the UI thread.
		if (showProgress) {
			intro.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
		}
		new Thread(new VersionCheckRunnable(intro, showProgress)).start();
	}

	// 페이지가 브릿지로 넘긴 값으로 로딩을 시작한다(UI 스레드).
	static void handleBridgeResult(Intro intro, boolean flag) {
		startLoading(intro, flag);
	}

	public final void clearCacheAndDownload() {
		String dir = getFilesDir().getAbsolutePath() + "/main_img/";

		final File fileDir = new File(dir);

		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		final String[] dirFileList = fileDir.list();

		// list returns null when the directory cannot be read; then nothing is deleted, but the
		// download still starts.
		if (dirFileList != null) {
			File tempFile;

			for (int i = 0; i < dirFileList.length; i++) {
				tempFile = new File(dir + dirFileList[i]);

				if (tempFile.exists()) {
					tempFile.delete();
				}
			}
		}

		// Starts only after the old files are deleted, and receives the cache directory path.
		new MainGoodsImageTask(this, dir).execute(null, null, null);
	}

	final void checkAutoLogin() {
		final SharedPreferences sp = getSharedPreferences("appConfig", Context.MODE_PRIVATE);
		String autoLogin = sp.getString("auto_login", "");

		// Only the exact value Y enables auto-login; a missing key reads as empty and opens Main
		// directly.
		if (autoLogin.equals("Y")) {
			new AutoLoginTask(this, sp, autoLogin).execute(null, null, null);
		} else {
			intent = new Intent(this, Main.class);
			intent.putExtra("fragment_pos", 0);
			intent.putExtra("req_loc", "intro");

			startActivity(intent);
			// Finishing keeps the intro out of the back stack.
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.intro);

		// createInstance has to come before getInstance, which otherwise has no instance to
		// return.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();

		packageName = getPackageName();
		appName = this.getApplicationContext().getResources()
				.getString(R.string.app_name);

		LinearLayout dummyLayout = (LinearLayout) findViewById(R.id.dummy);
		dummyLayout.addView(new MaxTextureSizeView(this));

		WebView wv = (WebView) findViewById(R.id.wv);
		// Page scripts see the bridge as the object named android and call callApp on it.
		wv.addJavascriptInterface(new AndroidBridge(this), "android");
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setVerticalScrollBarEnabled(false);
		wv.setHorizontalScrollBarEnabled(false);
		wv.loadUrl("https://app.example/android/intro.asp");
	}

	/**
	 * 안드로이드 웹키트에서 사용하는 Javascript 브릿지 클래스.
	 *
	 */
	public static class AndroidBridge {
		/**
		 * Activity whose UI handler receives the bridge calls.
		 */
		final Intro activity;

		public AndroidBridge(Intro activity) {
			this.activity = activity;
		}

		/**
		 * Without this annotation the method is hidden from page scripts on newer Android
		 * versions; the bridge calls it off the UI thread.
		 */
		@JavascriptInterface
		public void callApp(boolean init) {
			// 처리는 Activity의 Handler에 넘겨서 실행한다.
			activity.uiHandler.post(new BridgeCallbackRunnable(this, init));
		}
	}
}
