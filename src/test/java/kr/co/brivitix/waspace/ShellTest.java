/*
 * Drives the app's screens under Robolectric: each test starts Intro or Main through TestSupport,
 * clicks views or sends Back key events, then drains the main looper before checking Main's
 * currentPos, the fragment tagged "frag" plus that position, and the title text. The waiting
 * helpers poll while the app's own threads fetch banners and menus from the test server, which
 * setUp resets before every test. Dialogs are found as the latest AlertDialog with a given
 * message, and their buttons are pressed. Activities the app starts are read back as intents and,
 * where a flow goes on, built into the next activity by hand, so chains such as guest Main to
 * Login to Main are linked explicitly.
 */
package kr.co.brivitix.waspace;

import static kr.co.brivitix.waspace.TestSupport.alert;
import static kr.co.brivitix.waspace.TestSupport.nextStarted;
import static kr.co.brivitix.waspace.TestSupport.press;
import static kr.co.brivitix.waspace.TestSupport.startHome;
import static kr.co.brivitix.waspace.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ShellApi;

/** Start from Intro, the update prompt, the shell (tabs, titles, slide menu, login gate, exit), content menus, my office, web pages. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	/**
	 * Must match the app's prompt character for character, because alert(message) compares the
	 * whole dialog message with contentEquals.
	 */
	private static final String LOGIN_REQUIRED = "로그인이 필요한 서비스입니다.\n로그인페이지로 이동하시겠습니까?";

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test starts with the server's seed data and an empty
		// cookie store; a login made in one test cannot carry into the next.
		TestSupport.server();
	}

	/** Intro as the host starts it, after the intro page's callApp(true). */
	private static Intro startIntro() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		WebView page = intro.findViewById(R.id.wv);
		assertEquals("https://app.example/android/intro.asp", shadowOf(page).getLastLoadedUrl());
		((Intro.AndroidBridge) shadowOf(page).getJavascriptInterface("android")).callApp(true);
		shadowOf(Looper.getMainLooper()).idle();
		return intro;
	}

	/**
	 * Idling after the click matters: fragment transactions and dialogs that the click posts only
	 * take effect once the main looper runs them.
	 */
	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Starts from the decor view rather than from one fragment, so any view in Main's window can
	 * be found by its id.
	 */
	private static void click(Main main, int id) {
		click(main.getWindow().getDecorView(), id);
	}

	private static View menu(Main main) {
		// The slide menu is the fragment tagged "slidingmenu"; its view holds the menu entries and
		// the user name, so clicks on entries start from this root.
		return main.getSupportFragmentManager().findFragmentByTag("slidingmenu").getView();
	}

	/** Main shows the fragment of this position, with its title. */
	private static <T extends Fragment> T shows(Main main, int pos, Class<T> type, String title) {
		// Idles first so that a pending fragment transaction has committed before the tag lookup;
		// Main tags each screen "frag" plus its position, so position 2 is looked up as "frag2".
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(pos, main.currentPos);
		Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("frag" + pos);
		assertTrue(type.getSimpleName() + " at " + pos, type.isInstance(fragment));
		assertEquals(title, main.titleView.getText().toString());
		// Returns the fragment already cast, so callers can read fields such as menuCd or
		// getView() without casting again.
		return type.cast(fragment);
	}

	private static void back(Main main) {
		// Sends both halves of the key press: the sliding activity closes an open menu on key up,
		// so a down event alone would not reach that path.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startDownloadsTheBannersAndOpensHomeAsAGuest() {
		Intro intro = startIntro();
		// Checked right after callApp(true), before nextStarted gives the download time to finish.
		assertEquals(View.VISIBLE, intro.findViewById(R.id.progressbar).getVisibility());

		Intent home = nextStarted(intro);
		// The -1 default makes a missing extra fail the check instead of matching by chance.
		assertEquals(0, home.getIntExtra("fragment_pos", -1));
		assertTrue(intro.isFinishing());
		// File.list gives no fixed order, so the names are sorted before they are compared with
		// the sorted expected list.
		String[] saved = new File(intro.getFilesDir(), "main_img").list();
		Arrays.sort(saved);
		assertEquals(Arrays.asList("main_banner01.png", "main_banner02.png", "main_banner03.png"), Arrays.asList(saved));

		Main main = Robolectric.buildActivity(Main.class, home).setup().get();
		MainFragment fragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("frag0");
		// Polls because the pager is set up asynchronously; a check straight after setup could
		// still see null.
		waitUntil("the banners", () -> fragment.pager != null);
		assertEquals(9, fragment.pager.getAdapter().getCount());
		assertEquals(96, ((Bitmap) fragment.bannerBitmaps.get(2)).getWidth());
		assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals("GUEST님", ((TextView) menu(main).findViewById(R.id.tv_username)).getText().toString());
	}

	@Test
	public void aNewerStoreVersionAsksToUpdateFromTheStore() {
		// Set before startIntro, so the version check made while Intro starts sees this store
		// version.
		ShellApi.storeVersion = "1.1";
		Intro intro = startIntro();

		press(alert("새로운 업데이트가 있습니다.\n플레이스토어에서 업데이트해 주시기 바랍니다."), AlertDialog.BUTTON_POSITIVE);
		Intent store = nextStarted(intro);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=kr.co.brivitix.waspace", store.getDataString());
		assertTrue(intro.isFinishing());
		// The banner folder is absent, so taking the update path leaves Intro without downloading
		// any banner.
		assertFalse(new File(intro.getFilesDir(), "main_img").exists());
	}

	@Test
	public void aStoreVersionIsComparedPartByPartAsNumbers() {
		// The installed version becomes 1.9, so 1.10 counts as newer only when the parts are
		// compared as numbers (1 equals 1, then 10 is greater than 9); compared as strings, "1.10"
		// sorts before "1.9" and no prompt would appear.
		shadowOf(TestSupport.app().getPackageManager()).getInternalMutablePackageInfo("kr.co.brivitix.waspace").versionName = "1.9";
		ShellApi.storeVersion = "1.10";
		startIntro();
		assertNotNull(alert("새로운 업데이트가 있습니다.\n플레이스토어에서 업데이트해 주시기 바랍니다."));
	}

	@Test
	public void homeWithNoSavedBannersShowsNoBannerPage() {
		// Creates the folder empty and starts Main directly, skipping Intro, so no banner is ever
		// downloaded into it.
		new File(TestSupport.app().getFilesDir(), "main_img").mkdirs();
		MainFragment home = (MainFragment) TestSupport.startMain(0).getSupportFragmentManager().findFragmentByTag("frag0");
		waitUntil("the banners", () -> home.pager != null);
		assertEquals(0, home.pager.getAdapter().getCount());
	}

	@Test
	public void bottomTabsOpenTheirScreensWithTheirTitles() {
		Main main = startHome();
		assertEquals(View.VISIBLE, main.mainTitleArea.getVisibility());

		click(main, R.id.btn_gnb_02);
		assertEquals("about", shows(main, 2, TabsFragment.class, "회사소개").menuCd);
		assertEquals(View.GONE, main.mainTitleArea.getVisibility());
		click(main, R.id.btn_gnb_03);
		assertEquals("virtual", shows(main, 3, TabsFragment.class, "가상화폐").menuCd);
		click(main, R.id.btn_gnb_04);
		// Tab 4 opens nothing: it only shows a toast, and currentPos stays 3, the screen opened
		// before it.
		assertEquals("준비중입니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(3, main.currentPos);
		click(main, R.id.btn_gnb_01);
		// Home's title is "가상화폐", the same as tab 3's, so the title alone would not tell the two
		// apart; the fragment type does.
		shows(main, 0, MainFragment.class, "가상화폐");
		assertEquals(View.VISIBLE, main.mainTitleArea.getVisibility());

		click(main, R.id.btn_gnb_05);
		// A guest tapping tab 5 gets the login prompt, and the Login intent carries redirect_page
		// "friend" for this tab.
		press(alert(LOGIN_REQUIRED), AlertDialog.BUTTON_POSITIVE);
		Intent login = nextStarted(main);
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals("friend", login.getStringExtra("redirect_page"));
		// Logs in through the app object rather than the Login screen, so the same Main, now with
		// a member, opens tab 5 at position 6.
		TestSupport.login("kim@example.com", "1234");
		click(main, R.id.btn_gnb_05);
		shows(main, 6, InviteFragment.class, "친구초대");
	}

	@Test
	public void theSlideMenuOpensAndItsEntriesOpenTheirScreens() {
		Main main = startHome();
		click(main, R.id.btn_menu);
		assertTrue(main.getSlidingMenu().isMenuShowing());

		// Picking an entry opens its screen and also closes the menu, as the next check shows.
		click(menu(main), R.id.tv_waspace);
		assertEquals("waspace", shows(main, 4, TabsFragment.class, "서비스소개").menuCd);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		click(main, R.id.btn_sub_menu);
		click(menu(main), R.id.tv_about);
		shows(main, 2, TabsFragment.class, "회사소개");

		// For a guest, the my office entry in the menu shows a toast rather than the login prompt.
		click(menu(main), R.id.btn_slidemenu_myoffice);
		assertEquals("준비중입니다.", ShadowToast.getTextOfLatestToast());
		click(menu(main), R.id.btn_friend_find01);
		press(alert(LOGIN_REQUIRED), AlertDialog.BUTTON_POSITIVE);
		// From the menu's friend entry the redirect extra is empty, unlike the "friend" that the
		// tab button sends.
		assertEquals("", nextStarted(main).getStringExtra("redirect_page"));
	}

	@Test
	public void screensForMembersAskAGuestToLogInFirst() {
		// Each row holds a start position and the redirect_page its login intent must carry;
		// positions 25 and 29 carry an empty one.
		String[][] gates = {{"1", "myoffice"}, {"5", "community"}, {"25", ""}, {"29", ""}};
		for (String[] gate : gates) {
			Main main = TestSupport.startMain(Integer.parseInt(gate[0]));
			// currentPos stays -1: at a gated position Main opens no screen while the user is a
			// guest.
			assertEquals(-1, main.currentPos);
			press(alert(LOGIN_REQUIRED), AlertDialog.BUTTON_POSITIVE);
			Intent login = nextStarted(main);
			assertEquals(Login.class.getName(), login.getComponent().getClassName());
			assertEquals(gate[1], login.getStringExtra("redirect_page"));
		}
	}

	@Test
	public void backGoesHomeAndOnHomeAsksBeforeLeavingTheApp() {
		Main main = startHome();
		click(main, R.id.btn_gnb_02);
		// Back from a screen other than home returns to home instead of leaving the app.
		back(main);
		assertEquals(0, main.currentPos);
		click(main, R.id.btn_menu);
		// With the menu open, Back only closes it; no dialog has appeared, which the null latest
		// dialog confirms.
		back(main);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		back(main);
		AlertDialog exit = alert("어플을 종료하시겠습니까?");
		// Cancelling keeps the activity running; the next Back asks again, and confirming finishes
		// it.
		press(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		back(main);
		press(alert("어플을 종료하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void keysOtherThanBackKeepTheirDefaultHandling() {
		Main main = startHome();
		// false means Main did not consume the key, on home and on another screen alike.
		assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		click(main, R.id.btn_gnb_02);
		assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void aContentMenuOpensWhileItsMenusLoad() {
		Main main = startHome();
		// Clicks without idling the looper and commits only the fragment transaction, so the tab's
		// menus have not arrived yet and the pager starts with zero pages.
		main.findViewById(R.id.btn_gnb_02).performClick();
		main.getSupportFragmentManager().executePendingTransactions();
		TabsFragment about = (TabsFragment) main.getSupportFragmentManager().findFragmentByTag("frag2");
		assertEquals(0, about.pager.getAdapter().getCount());
		waitUntil("the menus", () -> about.pager.getAdapter().getCount() == 3);
	}

	@Test
	public void contentMenusShowOneTabPerMenuRow() {
		Main main = startHome();
		click(main, R.id.btn_gnb_02);
		TabsFragment about = shows(main, 2, TabsFragment.class, "회사소개");
		// Waits for the first rows, then checks the exact count, so a slow load fails with a
		// timeout rather than a wrong number.
		waitUntil("the menus", () -> about.pager.getAdapter().getCount() > 0);

		assertEquals(3, about.pager.getAdapter().getCount());
		assertEquals("오시는 길", about.pager.getAdapter().getPageTitle(2));
		// The indicator shows with three tabs and is hidden for the single-tab screen further
		// down.
		assertEquals(View.VISIBLE, about.indicator.getVisibility());
		// The first child fragment loads the first menu's page through mobile_web_main.asp, with
		// the menu path URL-encoded in url: /about/company.asp becomes %2Fabout%2Fcompany.asp.
		WebViewFragment first = (WebViewFragment) about.getChildFragmentManager().getFragments().get(0);
		assertEquals("https://app.example/android/mobile_web_main.asp?url=%2Fabout%2Fcompany.asp",
				shadowOf(first.webView).getLastLoadedUrl());

		click(main, R.id.btn_menu);
		click(menu(main), R.id.tv_waspace);
		TabsFragment waspace = shows(main, 4, TabsFragment.class, "서비스소개");
		waitUntil("the menus", () -> waspace.pager.getAdapter().getCount() > 0);
		assertEquals(1, waspace.pager.getAdapter().getCount());
		assertEquals(View.GONE, waspace.indicator.getVisibility());
	}

	@Test
	public void myOfficeAfterLoginOpensTheOfficeScreens() {
		Main guest = TestSupport.startMain(1);
		press(alert(LOGIN_REQUIRED), AlertDialog.BUTTON_POSITIVE);
		// Follows the full login path: the gate's prompt, the Login screen's fields and button,
		// then the Main intent that Login starts, which lands on position 1.
		Login login = Robolectric.buildActivity(Login.class, nextStarted(guest)).setup().get();
		((EditText) login.findViewById(R.id.login_id)).setText("kim@example.com");
		((EditText) login.findViewById(R.id.login_pw)).setText("1234");
		login.findViewById(R.id.btn_login).performClick();
		Main main = Robolectric.buildActivity(Main.class, nextStarted(login)).setup().get();
		View office = shows(main, 1, HomeFragment.class, "마이오피스").getView();

		// Each pair is an office button and the position it opens; after each one, Back must
		// return to the office at position 1.
		int[][] buttons = {{R.id.btn_home_01, 20}, {R.id.btn_home_02, 21}, {R.id.btn_home_03, 22}, {R.id.btn_home_05, 24}, {R.id.btn_home_07, 26}};
		for (int[] button : buttons) {
			click(office, button[0]);
			assertEquals(button[1], main.currentPos);
			assertNotNull(main.getSupportFragmentManager().findFragmentByTag("frag" + button[1]));
			back(main);
			// The office view is fetched again after each Back, so the next click goes to the view
			// now on screen.
			office = shows(main, 1, HomeFragment.class, "마이오피스").getView();
		}

		click(office, R.id.btn_home_04);
		// Buttons 4 and 6 open a choice list; item 1 of button 4 starts OrgMap with ORG_GUBUN "1",
		// and for button 6 item 1 opens position 29 while item 0 opens position 25.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent org = nextStarted(main);
		assertEquals(OrgMap.class.getName(), org.getComponent().getClassName());
		assertEquals("1", org.getStringExtra("ORG_GUBUN"));
		click(office, R.id.btn_home_06);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shows(main, 29, MemberTabsFragment.class, "WA거래");
		back(main);
		click(shows(main, 1, HomeFragment.class, "마이오피스").getView(), R.id.btn_home_06);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shows(main, 25, SudangTabsFragment.class, "BTC거래");
	}

	@Test
	public void theDashboardAndTheTermsAndPrivacyPagesLoadTheirPages() {
		// Position 20 is not among the gated positions above, so a freshly started Main opens it
		// without any login.
		MobileWebFragment dashboard = shows(TestSupport.startMain(20), 20, MobileWebFragment.class, "대시보드");
		assertEquals("http://app.example/android/wv_dashboard.asp", shadowOf(dashboard.webView).getLastLoadedUrl());

		Agreement terms = Robolectric.buildActivity(Agreement.class).setup().get();
		assertEquals("http://app.example/android/agreement.asp", shadowOf((WebView) terms.findViewById(R.id.wv)).getLastLoadedUrl());
		PrivacyAgreement privacy = Robolectric.buildActivity(PrivacyAgreement.class).setup().get();
		assertEquals("http://app.example/android/privacy.asp", shadowOf((WebView) privacy.findViewById(R.id.wv)).getLastLoadedUrl());
	}
}
