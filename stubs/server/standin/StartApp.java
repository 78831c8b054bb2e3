/*
 * The start command (README "Start"), not a test: runs the app in Robolectric from Intro with the stand-in server up,
 * doing only the host's part (it starts Intro and each activity the app starts) and the intro page's part (the calls
 * its script makes on window.android), then prints what the screen shows: its title and visible texts.
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.co.brivitix.waspace.Intro;
import kr.co.brivitix.waspace.R;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer.start().load();
		Activity screen = Robolectric.buildActivity(Intro.class).setup().get();

		// the intro page's part: the page the WebView was given, and the window.android calls of its script
		WebView page = screen.findViewById(R.id.wv);
		String url = shadowOf(page).getLastLoadedUrl();
		String script = Jsoup.connect(url).get().select("script").html();
		Object bridge = shadowOf(page).getJavascriptInterface("android");
		Matcher call = Pattern.compile("window\\.android\\.(\\w+)\\((true|false)\\)").matcher(script);
		while (call.find()) {
			Method method = bridge.getClass().getMethod(call.group(1), boolean.class);
			method.invoke(bridge, Boolean.parseBoolean(call.group(2)));
		}

		// the host's part: run the app's threads, start what it starts, until the screen stays the same
		List<String> shown = new ArrayList<>();
		long stableSince = System.currentTimeMillis();
		long end = stableSince + 30000;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 2000) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
			} else if (next != null) {
				shown = List.of("(the app hands on to another app: " + next.getAction() + " " + next.getDataString() + ")");
				break;
			}
			List<String> now = screen(screen);
			if (!now.equals(shown) || next != null) {
				shown = now;
				stableSince = System.currentTimeMillis();
			}
			Thread.sleep(50);
		}
		System.out.println("\n==== " + String.join("\n", shown) + "\n====");
	}

	/** The screen's title, its visible texts, and the dialog showing over it. */
	private static List<String> screen(Activity activity) {
		List<String> lines = new ArrayList<>();
		lines.add(activity.getClass().getSimpleName() + ": " + activity.getTitle());
		texts(activity.getWindow().getDecorView(), lines);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			lines.add("-- dialog:");
			texts(dialog.getWindow().getDecorView(), lines);
		}
		return lines;
	}

	private static void texts(View view, List<String> lines) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			lines.add("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), lines);
			}
		}
	}
}
