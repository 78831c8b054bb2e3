/*
 * Robolectric tests of the member screens against the test server: sign-up, find password, address
 * search, signature, the four my-info tabs, member search, the member list and the org chart.
 * Tests click views by id and press alert buttons. They then check both the screen and the records
 * the server holds, read through values. Activities that the screen under test starts are built by
 * hand from the started intent, and their results are fed back with receiveResult, as pick does
 * for member search. Asynchronous loads are awaited with waitUntil conditions.
 */
package kr.co.brivitix.waspace;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static kr.co.brivitix.waspace.TestSupport.alert;
import static kr.co.brivitix.waspace.TestSupport.app;
import static kr.co.brivitix.waspace.TestSupport.nextStarted;
import static kr.co.brivitix.waspace.TestSupport.press;
import static kr.co.brivitix.waspace.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MemberApi;
import standin.StandInServer;

/** Sign-up, find password, address search, signature (issue 6); my info, member search, my members, org chart (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

	/**
	 * Set per test, so values and verifyNo read what the app sent in that test.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/**
	 * Arguments come in pairs, a view id then the text for it.
	 */
	private static void fill(View root, Object... fields) {
		for (int i = 0; i < fields.length; i += 2) {
			((TextView) root.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
	}

	private static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	/**
	 * Joins the views' texts with single spaces, so one string assert checks several fields.
	 */
	private static String texts(View root, int... ids) {
		StringBuilder texts = new StringBuilder();
		for (int id : ids) {
			texts.append(texts.length() == 0 ? "" : " ").append(((TextView) root.findViewById(id)).getText());
		}
		return texts.toString();
	}

	/**
	 * Joins the server's stored fields of member id the same way; JSONObject.getString throws on a
	 * missing key, which fails the test.
	 */
	private String values(String id, String... keys) throws Exception {
		StringBuilder values = new StringBuilder();
		for (String key : keys) {
			values.append(values.length() == 0 ? "" : " ").append(server.member(id).getString(key));
		}
		return values.toString();
	}

	/**
	 * Clicks the given login-screen button and builds Main from the intent it started, so the
	 * button decides what Main shows.
	 */
	private static Main fromLogin(int button) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(button).performClick();
		return Robolectric.buildActivity(Main.class, nextStarted(login)).setup().get();
	}

	/** Runs the MemberSearch the activity has started: searches the word, picks the first row and hands the result back. */
	private static void pick(Activity from, String word) {
		Intent started = nextStarted(from);
		MemberSearch search = Robolectric.buildActivity(MemberSearch.class, started).setup().get();
		search.searchEdit.setText(word);
		search.findViewById(R.id.btn_search).performClick();
		// Rows load asynchronously after the search click.
		waitUntil("the rows", () -> search.results.size() > 0);
		// Clicking row 0 makes the search set its result, which is then delivered to the caller as
		// if the search had finished.
		search.listView.performItemClick(null, 0, 0);
		shadowOf(from).receiveResult(started, Activity.RESULT_OK, shadowOf(search).getResultIntent());
	}

	private static MemberJoinFragment joinForm(Main main) {
		// The join form sits under tag frag27. The test waits for both lists, because the spinner
		// asserts and the form's checks read them.
		MemberJoinFragment f = (MemberJoinFragment) main.getSupportFragmentManager().findFragmentByTag("frag27");
		waitUntil("the nation and centre lists", () -> f.nationList != null && f.centerList != null);
		return f;
	}

	@Test
	public void signUpCreatesAMemberWhoIsThenLoggedIn() throws Exception {
		Main main = fromLogin(R.id.btn_join);
		MemberJoinFragment f = joinForm(main);
		View form = f.rootView;
		// Nation spinner's selection and the first two centres, all from the server's lists.
		assertEquals("대한민국 서울코어 부산코어", f.nationSpinner.getSelectedItem() + " " + f.centerAdapter.getItem(0) + " " + f.centerAdapter.getItem(1));
		click(form, R.id.btn_agreement);
		assertEquals(Agreement.class.getName(), nextStarted(main).getComponent().getClassName());
		// The two searches fill the p and s members, stored at the end as p_no 10003 and s_no
		// 10002.
		click(form, R.id.btn_pmember_search);
		pick(main, "park");
		click(form, R.id.btn_smember_search);
		pick(main, "이영");
		f.sline1Button.performClick();
		press(alert("이미 사용중인 라인입니다. 다른 라인을 선택해 주세요."), BUTTON_POSITIVE);
		assertFalse(f.sline1Button.isChecked());
		f.sline2Button.performClick();

		fill(form, R.id.userid, "jung@example.com", R.id.userid_re, "jung@example.com");
		click(form, R.id.btn_request_verifyno);
		// The e-mailed number is recorded by the server under the address and purpose join. The
		// form is first sent with x to see it refused.
		waitUntil("the e-mailed number", () -> server.verifyNo("jung@example.com", "join") != null);
		fill(form, R.id.name, "정하나", R.id.passwd, "pw1", R.id.epin, "135790", R.id.epin_re, "135790", R.id.hp1, "010", R.id.hp2, "1234",
				R.id.hp3, "5678", R.id.edt_verify_no, "x");
		((CheckBox) form.findViewById(R.id.chk_agreement)).setChecked(true);
		// The three-character password fails the client's length check before any request; pw12
		// passes it.
		click(form, R.id.btn_join);
		press(alert("비밀번호를 4자리 이상 입력해 주세요"), BUTTON_POSITIVE);
		fill(form, R.id.passwd, "pw12", R.id.passwd_re, "pw12");
		click(form, R.id.btn_join);
		press(alert("회원가입을 하시겠습니까?"), BUTTON_POSITIVE);
		// The wrong number passes the client checks and is refused by the server after the
		// confirm, under an error title.
		assertEquals("오류", shadowOf(alert("인증번호가 일치하지 않습니다.")).getTitle().toString());
		press(alert(), BUTTON_POSITIVE);

		fill(form, R.id.edt_verify_no, server.verifyNo("jung@example.com", "join"));
		click(form, R.id.btn_join);
		press(alert("회원가입을 하시겠습니까?"), BUTTON_POSITIVE);
		press(alert("회원가입이 완료되었습니다."), BUTTON_POSITIVE);
		// After joining, Main is restarted at position 0 with the new member logged in.
		assertEquals(0, nextStarted(main).getIntExtra("fragment_pos", -1));
		assertTrue(server.isLoggedIn("jung@example.com"));
		// The three phone parts are stored joined behind 82-, and both password fields as typed.
		assertEquals("10003 10002 2 C01 82-010-1234-5678 pw12 135790", values("jung@example.com", "p_no", "s_no", "d_ab", "d_center", "d_hp", "d_pass", "d_pass2"));
	}

	@Test
	public void theJoinFormChecksAndRefusals() {
		// Opened straight at position 27 with no p or s member chosen, so both the join and the
		// line button fail their first check.
		Main main = TestSupport.startMain(27);
		MemberJoinFragment f = joinForm(main);
		click(f.rootView, R.id.btn_join);
		press(alert("추천인을 선택해 주세요"), BUTTON_POSITIVE);
		f.sline1Button.performClick();
		press(alert("후원인을 선택해 주세요"), BUTTON_POSITIVE);
		assertFalse(f.sline1Button.isChecked());

		// Leaving the phone fields runs a duplicate check, and a refusal puts focus back on the
		// last phone part; the id field is checked the same way.
		fill(f.rootView, R.id.hp1, "010", R.id.hp2, "1111", R.id.hp3, "2222");
		f.nameEdit.requestFocus();
		press(alert("이미 등록된 휴대폰번호입니다."), BUTTON_POSITIVE);
		assertTrue(f.phone3Edit.hasFocus());
		f.userIdEdit.requestFocus();
		f.userIdEdit.setText("lee@example.com");
		f.nameEdit.requestFocus();
		press(alert("이미 사용중인 아이디입니다."), BUTTON_POSITIVE);
		assertTrue(f.userIdEdit.hasFocus());

		// Back asks to cancel. Once confirmed, the join fragment is gone after the main looper
		// runs the pending transaction.
		main.onBackPressed();
		press(alert("회원등록을 취소하시겠습니까?"), BUTTON_POSITIVE);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(main.getSupportFragmentManager().findFragmentByTag("frag27"));
	}

	@Test
	public void findPasswordTellsTheMembersPasswordThenOpensLogin() {
		Main main = fromLogin(R.id.btn_find_password);
		View form = main.getSupportFragmentManager().findFragmentByTag("frag28").getView();
		fill(form, R.id.userid, "kim@example.com", R.id.name, "이영희", R.id.hp, "010-1111-2222");
		click(form, R.id.btn_ok);
		// The first alert is a confirm. The wrong name then finds no member and opens nothing.
		press(alert(), BUTTON_POSITIVE);
		press(alert("입력하신 정보와 일치하는 회원이 없습니다."), BUTTON_POSITIVE);
		assertNull(shadowOf(main).getNextStartedActivity());

		fill(form, R.id.name, "김철수");
		click(form, R.id.btn_ok);
		press(alert(), BUTTON_POSITIVE);
		// With the right name the password is shown in the alert, and Login is opened.
		press(alert("회원님의 비밀번호는 1234 입니다."), BUTTON_POSITIVE);
		assertEquals(Login.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void findPasswordWithNoReplyClosesTheProgressAndSaysSo() {
		Main main = TestSupport.startMain(28);
		FindPasswordFragment f = (FindPasswordFragment) main.getSupportFragmentManager().findFragmentByTag("frag28");
		// Points the fragment at port 1 of the host, so its request fails and the error path runs.
		f.domain = "app.example:1";
		fill(f.rootView, R.id.userid, "kim@example.com", R.id.name, "김철수", R.id.hp, "010-1111-2222");
		click(f.rootView, R.id.btn_ok);
		press(alert(), BUTTON_POSITIVE);
		assertEquals("처리 오류", shadowOf(alert("요청을 처리하지 못했습니다.\n잠시 후 다시 시도해 주십시오.")).getTitle().toString());
		// The failure path must also close the progress dialog.
		assertFalse(main.progressDialog.isShowing());
	}

	@Test
	public void addressSearchPagesAndHandsBackTheChosenAddress() {
		AddressMain search = Robolectric.buildActivity(AddressMain.class).setup().get();
		// A word with no matches gives an error alert before any list appears.
		search.searchEdit.setText("없는길");
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("오류", shadowOf(alert("검색된 주소가 없습니다. 주소를 상세히 입력해 주시기 바랍니다.")).getTitle().toString());
		press(alert(), BUTTON_POSITIVE);

		search.searchEdit.setText("테헤란로");
		search.findViewById(R.id.btn_search).performClick();
		// Selecting row 4 reaches the end of the first page and loads the next. After that six
		// rows remain and the loading footer is removed.
		waitUntil("the first page", () -> search.addressList.size() >= 5);
		search.listView.setSelection(4);
		waitUntil("the second page", () -> search.addressList.size() == 6 && search.listView.getFooterViewsCount() == 0);
		assertEquals("우)06236 서울특별시 강남구 테헤란로 152 (역삼동, 강남파이낸스센터) 서울특별시 강남구 역삼동 737",
				texts(search.adapter.getView(1, null, search.listView), R.id.zip_no, R.id.road_addr, R.id.jibun_addr));

		// Choosing row 1 fills the detail area. The detail typed there is returned with the zip
		// and the road address, and the search finishes.
		search.listView.performItemClick(null, 1, 1);
		assertEquals("서울특별시 강남구 테헤란로 152", texts(search.detailArea, R.id.detail_road_addr1));
		search.detailEdit.setText("10층");
		search.findViewById(R.id.btn_pop_ok).performClick();
		Intent result = shadowOf(search).getResultIntent();
		assertEquals("06236 서울특별시 강남구 테헤란로 152 10층", String.join(" ", result.getStringExtra("zip_no"),
				result.getStringExtra("road_addr"), result.getStringExtra("detail_addr")));
		assertTrue(search.isFinishing());
	}

	@Test
	public void aSignatureIsDrawnResetAndUploaded() {
		Sign sign = Robolectric.buildActivity(Sign.class).setup().get();
		DrawView pad = (DrawView) sign.findViewById(R.id.signView);
		// A down and a move leave two points, and reset clears them.
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		assertEquals(2, pad.points.size());
		sign.findViewById(R.id.view_reset).performClick();
		assertEquals(0, pad.points.size());
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 30, 0));
		// The upload is asynchronous, so the activity only finishes once it completes, not right
		// after the click.
		sign.findViewById(R.id.view_save).performClick();
		assertFalse(sign.isFinishing());
		waitUntil("the upload", sign::isFinishing);
		assertEquals("전송성공", ShadowToast.getTextOfLatestToast());
		// Bytes 1 to 3 of a PNG file spell PNG after the leading signature byte, so the uploaded
		// signature was a PNG image.
		assertEquals("PNG", new String(MemberApi.lastSign(), 1, 3));
	}

	/** The tab page of my info for this gubun, once its data is in. */
	private static MemberInfoFragment tab(Main main, int gubun) {
		// My info (frag21) keeps one child fragment per tab. The one with the given gubun is
		// returned once its resultCode reads 0000.
		for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("frag21").getChildFragmentManager().getFragments()) {
			if (((MemberInfoFragment) page).gubun == gubun) {
				waitUntil("the member's data", () -> ((MemberInfoFragment) page).resultCode.equals("0000"));
				return (MemberInfoFragment) page;
			}
		}
		throw new AssertionError("no tab " + gubun);
	}

	/** Requests the number for the purpose, enters it as read from the e-mail, and saves. */
	private void save(MemberInfoFragment page, String purpose) {
		// Each save needs a fresh e-mailed number for its purpose. The toast shows it was sent,
		// and the cleared field shows the save went through.
		click(page.rootView, R.id.btn_request_verifyno);
		waitUntil("the e-mailed number", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("인증번호가 kim"));
		page.verifyNoField.setText(server.verifyNo("kim@example.com", purpose));
		click(page.rootView, R.id.btn_ok);
		press(alert(), BUTTON_POSITIVE);
		waitUntil("the save", () -> page.verifyNoField.length() == 0);
		assertEquals("회원정보가 변경되었습니다", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myInfoShowsAndChangesEachTab() throws Exception {
		TestSupport.login("kim@example.com", "1234");
		Main main = TestSupport.startMain(21);
		// Gubun 0 to 3 are tested in order; the first two tabs both save under the profile
		// purpose.
		MemberInfoFragment profile = tab(main, 0);
		assertEquals("대한민국 김철수 서울코어 2016-08-01", texts(profile.rootView, R.id.tv_nation, R.id.tv_name, R.id.tv_center, R.id.tv_joindate));
		profile.hpField.setText("82-010-9999-0000");
		save(profile, "profile");
		MemberInfoFragment coins = tab(main, 1);
		assertEquals("1KimDepositAddr4Btc0000000000000", texts(coins.rootView, R.id.tv_bitcoin_address_in));
		fill(coins.rootView, R.id.bitcoin_address_out, "1KimNewOut", R.id.wacoin_out_address, "WAkimNewOut");
		save(coins, "profile");
		MemberInfoFragment password = tab(main, 2);
		// The new password holds &, = and %. Logging in with it at the end shows it reached the
		// server unchanged.
		fill(password.rootView, R.id.passwd, "1234", R.id.newpasswd, "5&6=7%8", R.id.re_newpasswd, "5&6=7%8");
		save(password, "change_password");
		MemberInfoFragment epin = tab(main, 3);
		fill(epin.rootView, R.id.epin, "123456", R.id.newepin, "654321", R.id.re_newepin, "654321");
		save(epin, "change_epin");

		// All four saves are checked in the server's record at once.
		assertEquals("82-010-9999-0000 1KimNewOut WAkimNewOut 654321", values("kim@example.com", "d_hp", "d_bitcoin", "d_coin_address_out", "d_pass2"));
		assertEquals("0000", app().login("kim@example.com", "5&6=7%8", "KR", "N")[0]);
	}

	@Test
	public void myInfoChecksTheNewPasswordAndRefusesAWrongCurrentOne() throws Exception {
		TestSupport.login("kim@example.com", "1234");
		View page = tab(TestSupport.startMain(21), 2).rootView;
		// Three characters fail the length check, then 5678 with no repeat fails the match check,
		// both before any request. Only then does the server refuse the wrong current password,
		// and the stored one stays 1234.
		fill(page, R.id.passwd, "wrong", R.id.newpasswd, "567");
		click(page, R.id.btn_ok);
		press(alert("새비밀번호를 4자리 이상 입력해 주세요"), BUTTON_POSITIVE);
		fill(page, R.id.newpasswd, "5678");
		click(page, R.id.btn_ok);
		press(alert("입력하신 새비밀번호가 일치하지 않습니다."), BUTTON_POSITIVE);

		fill(page, R.id.re_newpasswd, "5678", R.id.edt_verify_no, "x");
		click(page, R.id.btn_ok);
		press(alert(), BUTTON_POSITIVE);
		assertEquals("처리 오류", shadowOf(alert("현재 비밀번호가 일치하지 않습니다.")).getTitle().toString());
		press(alert(), BUTTON_POSITIVE);
		assertEquals("1234", values("kim@example.com", "d_pass"));
	}

	@Test
	public void memberSearchListsMembersAndHandsBackTheChosenOne() {
		Intent intent = new Intent(app(), MemberSearch.class).putExtra("stype", "S").putExtra("scope", "");
		MemberSearch search = Robolectric.buildActivity(MemberSearch.class, intent).setup().get();
		search.searchEdit.setText("김");
		search.findViewById(R.id.btn_search).performClick();
		// A one-character word is refused before any search.
		press(alert("검색어를 두글자 이상 입력해 주세요"), BUTTON_POSITIVE);

		search.searchEdit.setText("example");
		search.findViewById(R.id.btn_search).performClick();
		// The word matches all four members' ids.
		waitUntil("the rows", () -> search.results.size() == 4);
		assertEquals("이영희 lee@example.com 대한민국", texts(search.resultAdapter.getView(1, null, search.listView), R.id.d_name_h, R.id.d_uid, R.id.d_country));
		search.listView.performItemClick(null, 0, 0);
		// Picking row 0 is refused with an alert and the search stays open; row 1 is handed back
		// with its id, number and name.
		press(alert("라인이 꽉찼습니다"), BUTTON_POSITIVE);
		assertFalse(search.isFinishing());
		search.listView.performItemClick(null, 1, 1);
		assertEquals("lee@example.com 10002 이영희", String.join(" ", shadowOf(search).getResultIntent().getStringExtra("d_uid"),
				shadowOf(search).getResultIntent().getStringExtra("d_no"), shadowOf(search).getResultIntent().getStringExtra("d_name_h")));
	}

	@Test
	public void myMembersLoadPageByPageAndOpenSignUp() throws Exception {
		JSONObject park = server.member("park@example.com");
		// Adds nine copies of one member, ids m0 to m8 and numbers 20000 to 20008. The list then
		// holds eleven rows: at least ten on the first page and the rest on the next.
		for (int i = 0; i < 9; i++) {
			server.members.put("m" + i, new JSONObject(park.toString()).put("d_no", "2000" + i).put("d_uid", "m" + i));
		}
		TestSupport.login("kim@example.com", "1234");
		Main main = TestSupport.startMain(22);
		JoinMemberListFragment f = (JoinMemberListFragment) main.getSupportFragmentManager().findFragmentByTag("frag22");
		waitUntil("the first page", () -> f.items.size() >= 10);
		f.listView.setSelection(9);
		waitUntil("the last page", () -> f.items.size() == 11 && f.listView.getFooterViewsCount() == 0);
		assertEquals("이영희 lee@example.com 2016-09-15 회원", texts(f.adapter.getView(0, null, f.listView), R.id.member_name, R.id.member_id, R.id.reg_date, R.id.jic_name));

		click(f.rootView, R.id.btn_join_member);
		shadowOf(Looper.getMainLooper()).idle();
		// The join button replaces the main container's fragment with the join form once the
		// looper runs the transaction.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_mainContainer) instanceof MemberJoinFragment);
	}

	@Test
	public void orgChartReloadsWithTheChosenFilters() throws Exception {
		TestSupport.login("kim@example.com", "1234");
		Main main = TestSupport.startMain(1);
		main.findViewById(R.id.btn_home_04).performClick();
		// The home button opens a list alert, and item 0 starts the org chart.
		shadowOf(alert()).clickOnItem(0);
		OrgMap map = Robolectric.buildActivity(OrgMap.class, nextStarted(main)).setup().get();
		String chart = "http://app.example/android/box_make.asp?my_dno=10001&s_no=";
		// The first load has no s_no, empty dates, level 5 and state 0.
		assertEquals(chart + "&sdate=&edate=&s_Level=5&s_stat=0", shadowOf(map.webView).getLastLoadedUrl());

		map.findViewById(R.id.btn_search).performClick();
		Intent started = nextStarted(map);
		OrgMapSearch search = Robolectric.buildActivity(OrgMapSearch.class, started).setup().get();
		search.startDateView.performClick();
		Intent picking = nextStarted(search);
		DateWidget widget = Robolectric.buildActivity(DateWidget.class, picking).setup().get();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 9 is October, giving sdate 2016-10-01; edate stays today, as the later assert
		// expects.
		picker.updateDate(2016, 9, 1);
		press(picker, BUTTON_POSITIVE);
		// Each started activity's result is passed back by hand: the date to the search, the
		// picked member to the search, and the search to the map.
		shadowOf(search).receiveResult(picking, Activity.RESULT_OK, shadowOf(widget).getResultIntent());
		search.findViewById(R.id.btn_usersearch).performClick();
		pick(search, "이영");
		search.levelView.setText("1");
		search.findViewById(R.id.btn_apply).performClick();
		shadowOf(map).receiveResult(started, Activity.RESULT_OK, shadowOf(search).getResultIntent());

		String url = shadowOf(map.webView).getLastLoadedUrl();
		assertEquals(chart + "10002&sdate=2016-10-01&edate=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "&s_Level=1&s_stat=0", url);
		// The chart page at the last URL is fetched directly to check it lists the picked member's
		// chart and leaves out the logged-in member.
		String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(page, page.contains("이영희") && page.contains("최지우") && !page.contains("김철수"));
	}
}
