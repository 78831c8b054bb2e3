package kr.co.brivitix.waspace;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** What the tests share: the stand-in server, waiting for the app's threads, dialogs, and starting screens. */
final class TestSupport {

	private TestSupport() {
	}

	/** The stand-in server, started once, its state fresh for each test; the cookie store as at the app's start. */
	static StandInServer server() throws Exception {
		StandInServer server = StandInServer.start();
		server.load();
		CookieSyncManager.createInstance(app());
		CookieManager.getInstance().removeAllCookie();
		return server;
	}

	static GlobalUtil app() {
		return (GlobalUtil) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds (the app's threads and tasks running meanwhile), for up to 15 s. */
	static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Logs the member in through the app's own login, as the Login screen does. */
	static void login(String id, String password) {
		String[] result = app().login(id, password, "KR", "N");
		assertTrue("login failed: " + result[1], result[0].equals("0000"));
	}

	/** Starts Main at a position, as the app's intents do. */
	static Main startMain(int position) {
		return mainController(position).get();
	}

	static ActivityController<Main> mainController(int position) {
		Intent intent = new Intent(app(), Main.class).putExtra("fragment_pos", position).putExtra("req_loc", "");
		return Robolectric.buildActivity(Main.class, intent).setup();
	}

	/** Main at position 0 as the app reaches it: Intro downloads the banners into files/main_img, then opens Main. */
	static Main startHome() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		intro.clearCacheAndDownload();
		return Robolectric.buildActivity(Main.class, nextStarted(intro)).setup().get();
	}

	/** Waits for the activity to start another one and returns that intent. */
	static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		waitUntil("an activity to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The latest AlertDialog once it shows. */
	static AlertDialog alert() {
		waitUntil("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for an AlertDialog with this message and returns it. */
	static AlertDialog alert(String message) {
		waitUntil("the dialog \"" + message + "\"", () -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && message.contentEquals(shadowOf(dialog).getMessage());
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Presses a button of a dialog (AlertDialog.BUTTON_POSITIVE etc.). */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
