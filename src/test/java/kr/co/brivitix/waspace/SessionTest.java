/*
 * Robolectric tests of login state against the test server: typed login, refused logins, logout,
 * auto-login at start from saved preferences, and the keep-alive task. Each test drives the screen
 * and reads the intent it starts or the alert it shows. It then checks both the server's session
 * record and the app's own state, since either could drift from the other.
 */
package kr.co.brivitix.waspace;

import static kr.co.brivitix.waspace.TestSupport.alert;
import static kr.co.brivitix.waspace.TestSupport.app;
import static kr.co.brivitix.waspace.TestSupport.nextStarted;
import static kr.co.brivitix.waspace.TestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Log in, log out, auto-login at start, and keeping the server session alive. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	/**
	 * Set per test so its session records can be read after each step.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/**
	 * Types the id and password and clicks login. The outcome shows up as a started intent or an
	 * alert, read by the caller.
	 */
	private Login typeLogin(String id, String password) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.login_id)).setText(id);
		((EditText) login.findViewById(R.id.login_pw)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	private static MenuFragment menu(Main main) {
		return (MenuFragment) main.getSupportFragmentManager().findFragmentByTag("slidingmenu");
	}

	@Test
	public void loginOpensMainWithTheMemberInTheMenu() {
		Login login = typeLogin("kim@example.com", "1234");

		Intent intent = nextStarted(login);
		assertEquals(Main.class.getName(), intent.getComponent().getClassName());
		assertTrue(server.isLoggedIn("kim@example.com"));
		// A successful login also starts the keep-alive service, found by its intent action.
		assertEquals("kr.co.brivitix.waspace.LoginSessionKeepService",
				shadowOf(app()).getNextStartedService().getAction());

		Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
		assertEquals("김철수님", menu(main).username.getText().toString());
		// Once logged in, the menu's logon button shows the logout image.
		assertEquals(R.drawable.btn_slidemenu_logout, shadowOf(menu(main).logonButton.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		typeLogin("kim@example.com", "wrong");

		AlertDialog dialog = alert("아이디 또는 비밀번호가 일치하지 않습니다.");
		assertEquals("로그인실패", shadowOf(dialog).getTitle().toString());
		assertFalse(app().isLoggedIn());
	}

	@Test
	public void emptyIdIsCheckedBeforeAnyRequest() {
		typeLogin("", "1234");

		// The empty id is refused by an alert alone, and the server logs no one in.
		alert("아이디를 입력해 주세요");
		assertFalse(server.isLoggedIn("kim@example.com"));
	}

	@Test
	public void logoutEndsTheSessionAndShowsTheGuest() {
		TestSupport.login("kim@example.com", "1234");
		ActivityController<Main> controller = TestSupport.mainController(1);
		Main main = controller.get();

		main.findViewById(R.id.btn_logout).performClick();
		press(alert("로그아웃 하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		Intent home = nextStarted(main);
		assertEquals(0, home.getIntExtra("fragment_pos", -1));
		// Logout restarts Main at position 0, and delivering that intent to the same controller
		// lets the menu redraw as guest.
		controller.newIntent(home);

		assertFalse(server.isLoggedIn("kim@example.com"));
		assertFalse(app().isLoggedIn());
		// The stored member number is emptied rather than removed, so the default x must not come
		// back.
		assertEquals("", app().getSharedPreferences("appConfig", 0).getString("mem_no", "x"));
		assertEquals("GUEST님", menu(main).username.getText().toString());
		// Logout also stops the keep-alive service.
		assertEquals("kr.co.brivitix.waspace.LoginSessionKeepService", shadowOf(app()).getNextStoppedService().getAction());
	}

	private Intent autoLogin(String password) {
		SharedPreferences.Editor prefs = app().getSharedPreferences("appConfig", 0).edit();
		// Saves an auto-login record; commit writes it before Intro reads it.
		prefs.putString("auto_login", "Y").putString("mem_id", "lee@example.com").putString("mem_pass", password)
				.putString("mem_nation", "KR").commit();
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		// checkAutoLogin is called directly, and it starts Main when the server accepts and Login
		// when it refuses.
		intro.checkAutoLogin();
		return nextStarted(intro);
	}

	@Test
	public void autoLoginAtStartOpensMainLoggedIn() {
		Intent intent = autoLogin("abcd");

		assertEquals(Main.class.getName(), intent.getComponent().getClassName());
		assertEquals("이영희", app().getMemberName());
		assertTrue(server.isLoggedIn("lee@example.com"));
	}

	@Test
	public void refusedAutoLoginOpensTheLoginScreen() {
		// A password the server no longer accepts for this member.
		Intent intent = autoLogin("changed");

		assertEquals(Login.class.getName(), intent.getComponent().getClassName());
		assertFalse(app().isLoggedIn());
	}

	@Test
	public void theServiceKeepsTheSessionAlive() {
		TestSupport.login("park@example.com", "park1234");
		LoginSessionKeepService service = Robolectric.buildService(LoginSessionKeepService.class).create().get();

		// Each run sends one keep-alive, so two runs must count two for the logged-in member.
		new SessionKeepTask(service).run();
		new SessionKeepTask(service).run();

		assertEquals(2, server.keepAlives("park@example.com"));
	}
}
