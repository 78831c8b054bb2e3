/*
 * Drives the coin wallet screens in Robolectric against a test server whose member records and
 * verification numbers the tests read directly. Main opens at position 24, 25 or 29. shown() and
 * tab() wait for the fragment in the main container or for a pager page, found by its pager tag.
 * pickMember() and pickDate() answer the activities a screen starts as if the member had picked
 * something. Each flow types amounts, runs the screen's checks, requests a verification number,
 * confirms the dialog, then checks the toast and the balances on the server. A step that expects
 * an alert presses a button to dismiss it before the next input.
 */
package kr.co.brivitix.waspace;

import static kr.co.brivitix.waspace.TestSupport.alert;
import static kr.co.brivitix.waspace.TestSupport.nextStarted;
import static kr.co.brivitix.waspace.TestSupport.press;
import static kr.co.brivitix.waspace.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The coin wallet: history, BTC and WA withdrawals and transfers, sales conversion, point withdrawal and transfer. */
@RunWith(RobolectricTestRunner.class)
public class CoinTest {

	/**
	 * The member logged in for most flows; the server's verification numbers are also looked up by
	 * this id.
	 */
	private static final String KIM = "kim@example.com";
	/**
	 * Kept so tests can read balances and verification numbers on the server instead of trusting
	 * what the screen shows.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
	}

	/** The screen Main shows, once its transaction has run. */
	private static <T extends Fragment> T shown(Main main, Class<T> type) {
		// Fragment transactions can run after startMain returns, so the fragment is returned only
		// once the container holds the wanted type.
		waitUntil(type.getSimpleName(), () -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_mainContainer)));
		return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.fragment_mainContainer));
	}

	/** The page at this position of the tabs screen Main shows (position 24, 25 or 29), once created. */
	private static <T extends Fragment> T tab(Main main, int position, Class<T> type) {
		Fragment[] page = new Fragment[1];
		waitUntil("tab " + position, () -> {
			Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.fragment_mainContainer);
			// FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>; the
			// lookup stays null until the tabs fragment is in the container.
			page[0] = tabs == null ? null : tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
			return type.isInstance(page[0]) && page[0].getView() != null;
		});
		return type.cast(page[0]);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static void click(Fragment fragment, int id) {
		fragment.getView().findViewById(id).performClick();
	}

	private static void toast(String text) {
		waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private double balance(String member, String coin) throws Exception {
		// Reads the balance from the member's record on the server, so asserts check what was
		// really debited or credited.
		return server.member(member).getJSONObject("balances").getDouble(coin);
	}

	/** Asks for a verification number with the screen's button and reads it as the member would in the e-mail. */
	private String verifyNo(Fragment screen, String gubun) {
		click(screen, R.id.btn_request_verifyno);
		// Polls until the server holds a number for this member and gubun; the screens use
		// "withdrawal", "add_sales" and "wa_withdrawal".
		waitUntil("the number", () -> server.verifyNo(KIM, gubun) != null);
		return server.verifyNo(KIM, gubun);
	}

	/** Answers the MemberSearch the screen started as the member search does when a member is picked. */
	private static void pickMember(Main main, Fragment screen, int button, String stype, String no, String id, String name) {
		click(screen, button);
		Intent search = nextStarted(main);
		// Each screen asks the member search for its own stype: "" for the BTC and WACOIN
		// transfers, "S2" for the sales conversion and "T2" for the point transfer.
		assertEquals(stype, search.getStringExtra("stype"));
		// The screen reads the picked member's id, number and name from these three extras.
		shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("d_uid", id).putExtra("d_no", no).putExtra("d_name_h", name));
	}

	/** Picks a date through the DateWidget that the date field starts. */
	private static void pickDate(Main main, View field, int year, int month, int day) {
		field.performClick();
		Intent intent = nextStarted(main);
		DateWidget widget = Robolectric.buildActivity(DateWidget.class, intent).setup().get();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
		// DatePickerDialog is an AlertDialog, so press() can tap its positive button.
		press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		shadowOf(main).receiveResult(intent, shadowOf(widget).getResultCode(), shadowOf(widget).getResultIntent());
	}

	@Test
	public void historyListsTheDatesPickedPageByPage() {
		TestSupport.login(KIM, "1234");
		Main main = TestSupport.startMain(24);
		MyCoinListFragment cw = tab(main, 0, MyCoinListFragment.class);
		// The first page holds 10 rows.
		waitUntil("page 1", () -> !cw.loading);
		assertEquals(10, cw.items.size());
		// Scrolling to the end starts the next page; once lastPage is set the list has 12 rows and
		// the footer is gone.
		cw.listView.setSelection(cw.items.size());
		waitUntil("page 2", () -> cw.lastPage && !cw.loading);
		assertEquals(12, cw.items.size());
		assertEquals(0, cw.listView.getFooterViewsCount());
		// The three sums agree: 2.85 - 0.3 = 2.55.
		assertEquals("2.85 0.3 2.55", text(cw.sumView1) + " " + text(cw.sumView2) + " " + text(cw.sumView3));
		// A transfer row shows a negative amount and the other member's id.
		View transfer = cw.adapter.getView(2, null, cw.listView);
		assertEquals("-0.1 lee@example.com", text(transfer.findViewById(R.id.tv_amt)) + " " + text(transfer.findViewById(R.id.tv_uid)));

		pickDate(main, cw.startDateEdit, 2017, 0, 1);
		pickDate(main, cw.endDateEdit, 2017, 1, 28);
		assertEquals("2017-01-01", text(cw.startDateEdit));
		click(cw, R.id.btn_search);
		waitUntil("the search", () -> !cw.loading);
		// January 1 to February 28, since month 1 is February here, yields 4 rows and a first sum
		// of 0.75.
		assertEquals(4, cw.items.size());
		assertEquals("0.75", text(cw.sumView1));

		pickDate(main, cw.startDateEdit, 2017, 1, 1);
		pickDate(main, cw.endDateEdit, 2017, 1, 5);
		click(cw, R.id.btn_search);
		waitUntil("the search", () -> !cw.loading);
		// A range with no trades swaps the list for the no_data view.
		assertEquals(View.VISIBLE, cw.rootView.findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, cw.listView.getVisibility());
	}

	@Test
	public void historyAsksAGuestToLogIn() {
		TestSupport.startMain(24);
		assertEquals("데이터오류", shadowOf(alert("로그인이 필요합니다.")).getTitle().toString());
	}

	@Test
	public void btcWithdrawalToTheRegisteredAddress() throws Exception {
		TestSupport.login(KIM, "1234");
		Main main = TestSupport.startMain(25);
		WithdrawBtcFragment f = tab(main, 0, WithdrawBtcFragment.class);
		waitUntil("the balance", () -> f.addressLoaded);
		assertEquals("2.5", text(f.usableAmountView));
		// Moving focus away from the amount field is what runs the amount check; the alert after
		// the button press shows that "." counts as no amount.
		f.requestAmountEdit.requestFocus();
		f.requestAmountEdit.setText(".");
		f.epinEdit.requestFocus();
		f.addressEdit.setText("1KimWithdrawAddr4Btc000000000000");
		click(f, R.id.btnRequest);
		press(alert("출금신청금액을 입력해 주세요"), AlertDialog.BUTTON_NEGATIVE);
		f.requestAmountEdit.requestFocus();
		f.requestAmountEdit.setText("0.5");
		f.epinEdit.requestFocus();
		// A request of 0.5 is shown as a payout of 0.499.
		assertEquals("0.499", text(f.payAmountView));
		f.epinEdit.setText("123456");
		f.verifyNoEdit.setText(verifyNo(f, "withdrawal"));
		// An address other than the registered one is refused before any confirm dialog.
		f.addressEdit.setText("1LeeWithdrawAddr4Btc000000000000");
		click(f, R.id.btnRequest);
		press(alert("입력하신 주소가 등록된 출금주소와 일치하지 않습니다.\n출금주소를 확인해 주시기 바랍니다."), AlertDialog.BUTTON_NEGATIVE);

		f.addressEdit.setText("1KimWithdrawAddr4Btc000000000000");
		click(f, R.id.btnRequest);
		press(alert("BTC출금 신청을 하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		toast("정상적으로 출금신청이 완료되었습니다.");
		// The balance shown was 2.5, and 2.5 - 0.5 = 2.0.
		assertEquals(2.0, balance(KIM, "CW"), 0);
		MyCoinListFragment cw = tab(main, 0, MyCoinListFragment.class);
		waitUntil("the history", () -> !cw.loading);
		// The new withdrawal is row 0 of the history.
		assertEquals("BTC출금 0.5", ((CoinTradeItem) cw.items.get(0)).kindName + " " + ((CoinTradeItem) cw.items.get(0)).amount2);
	}

	@Test
	public void withoutARegisteredAddressTheNoticeLeadsToMyCoinInfo() {
		TestSupport.login("choi@example.com", "choi99");
		Main main = TestSupport.startMain(25);
		press(alert("비트코인 출금주소가 등록되어 있지 않습니다.\n출금주소 등록 후 거래가 가능합니다."), AlertDialog.BUTTON_NEGATIVE);
		// Dismissing the notice replaces the screen with the member info tabs, opened at tab index
		// 1.
		assertEquals(1, shown(main, MemberInfoTabsFragment.class).getArguments().getInt("tab_index"));
	}

	@Test
	public void btcTransferMovesTheAmountToTheMemberPicked() throws Exception {
		TestSupport.login(KIM, "1234");
		Main main = TestSupport.startMain(25);
		// The transfer page is checked only after the pager is moved to it.
		shown(main, SudangTabsFragment.class).viewPager.setCurrentItem(1);
		TransferFragment f = tab(main, 1, TransferFragment.class);
		waitUntil("the balance", () -> f.balance > 0);
		pickMember(main, f, R.id.btn_search_member, "", "10002", "lee@example.com", "이영희");
		assertEquals("이영희", text(f.transferIdEdit));
		f.amountEdit.requestFocus();
		f.amountEdit.setText("3");
		f.pinEdit.requestFocus();
		// 3 exceeds the 2.5 balance, so the check runs on focus loss, shows the alert and resets
		// the field to "0".
		press(alert("잔액이 부족합니다."), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("0", text(f.amountEdit));
		f.amountEdit.requestFocus();
		f.amountEdit.setText(".");
		f.pinEdit.requestFocus();
		click(f, R.id.btnRequest);
		press(alert("신청금액을 입력해 주세요"), AlertDialog.BUTTON_NEGATIVE);

		f.amountEdit.setText("0.3");
		// A wrong E-Pin makes the server refuse the transfer, so the other member's balance stays
		// at 0.8.
		f.pinEdit.setText("999999");
		f.verifyNoEdit.setText(verifyNo(f, "withdrawal"));
		click(f, R.id.btnRequest);
		press(alert("BTC 이체신청을 하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		toast("출금신청실패\nE-Pin이 일치하지 않습니다.");
		assertEquals(0.8, balance("lee@example.com", "CW"), 0);

		f.pinEdit.setText("123456");
		click(f, R.id.btnRequest);
		press(alert("BTC 이체신청을 하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		toast("정상적으로 처리되었습니다.");
		// The accepted transfer moves 0.3: 0.8 + 0.3 = 1.1 for the other member and 2.5 - 0.3 =
		// 2.2 for this one.
		assertEquals(1.1, balance("lee@example.com", "CW"), 0);
		assertEquals(2.2, balance(KIM, "CW"), 0);
	}

	@Test
	public void salesConversionInTheNameOfTheSupporterPicked() throws Exception {
		TestSupport.login(KIM, "1234");
		Main main = TestSupport.startMain(25);
		shown(main, SudangTabsFragment.class).viewPager.setCurrentItem(2);
		SalesAddFragment f = tab(main, 2, SalesAddFragment.class);
		waitUntil("the balance", () -> f.balance > 0);
		pickMember(main, f, R.id.btn_search_supportor_member, "S2", "10003", "park@example.com", "박민수");
		f.amountField.requestFocus();
		// A far larger amount than the balance trips the balance check on focus loss.
		f.amountField.setText("123456789");
		f.epinField.requestFocus();
		press(alert("잔액이 부족합니다."), AlertDialog.BUTTON_NEGATIVE);
		f.amountField.requestFocus();
		f.amountField.setText(".");
		f.epinField.requestFocus();
		click(f, R.id.btnRequest);
		press(alert("신청금액을 입력해 주세요"), AlertDialog.BUTTON_NEGATIVE);
		f.amountField.setText("0.5");
		f.epinField.setText("123456");
		f.verifyNoField.setText(verifyNo(f, "add_sales"));
		click(f, R.id.btnRequest);
		press(alert("매출전환을 하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		toast("정상적으로 완료되었습니다.");
		// 2.5 - 0.5 = 2.0.
		assertEquals(2.0, balance(KIM, "CW"), 0);
		// After the conversion the coin tabs open at page 1, whose history leads with the
		// conversion and the supporter's id.
		MyCoinListFragment dfb = tab(main, 1, MyCoinListFragment.class);
		assertEquals(1, shown(main, CoinTabsFragment.class).viewPager.getCurrentItem());
		waitUntil("the history", () -> dfb.items.size() == 2);
		assertEquals("매출전환 park@example.com", ((CoinTradeItem) dfb.items.get(0)).kindName + " " + ((CoinTradeItem) dfb.items.get(0)).senderUid);
	}

	@Test
	public void waWithdrawalAboveItsMinimum() throws Exception {
		TestSupport.login(KIM, "1234");
		Main main = TestSupport.startMain(29);
		WithdrawWaFragment f = tab(main, 0, WithdrawWaFragment.class);
		waitUntil("the balance", () -> f.addressLoaded);
		// The WA balance is 1000.
		assertEquals("1000", text(f.usableAmountView));
		f.addressEdit.setText("WAkimWithdraw000000000");
		f.requestAmountEdit.requestFocus();
		// Both an empty field and a lone "." give the same alert when the button is pressed.
		for (String amount : new String[] {"", "."}) {
			f.requestAmountEdit.setText(amount);
			click(f, R.id.btnRequest);
			press(alert("출금신청금액을 입력해 주세요"), AlertDialog.BUTTON_NEGATIVE);
		}
		// Focus leaves and returns to the field first, so the next change of focus runs the amount
		// check on the new text.
		f.epinEdit.requestFocus();
		f.requestAmountEdit.requestFocus();
		f.requestAmountEdit.setText("100000000");
		f.epinEdit.requestFocus();
		press(alert("잔액이 부족합니다."), AlertDialog.BUTTON_NEGATIVE);
		f.requestAmountEdit.requestFocus();
		f.requestAmountEdit.setText("0.0004");
		f.epinEdit.requestFocus();
		// 0.0004 is refused as too small and the field is reset to "0".
		press(alert("신청금액이 너무 적습니다."), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("0", text(f.requestAmountEdit));
		f.requestAmountEdit.requestFocus();
		f.requestAmountEdit.setText("0.0007");
		f.epinEdit.requestFocus();
		// A request of 0.0007 is shown as a payout of 0.0002.
		assertEquals("0.0002", text(f.payAmountView));

		f.addressEdit.setText("WAkimWithdraw000000000");
		f.epinEdit.setText("123456");
		f.verifyNoEdit.setText(verifyNo(f, "wa_withdrawal"));
		click(f, R.id.btnRequest);
		press(alert("WA출금 신청을 하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		toast("정상적으로 출금신청이 완료되었습니다.");
		// 1000 - 0.0007 = 999.9993.
		assertEquals(999.9993, balance(KIM, "WC"), 0);
		// After a successful withdrawal the coin tabs replace the form.
		shown(main, CoinTabsFragment.class);
	}

	@Test
	public void wacoinTransferMovesTheAmountToTheMemberPicked() throws Exception {
		TestSupport.login(KIM, "1234");
		Main main = TestSupport.startMain(29);
		shown(main, MemberTabsFragment.class).viewPager.setCurrentItem(1);
		WaCoinTransferFragment f = tab(main, 1, WaCoinTransferFragment.class);
		waitUntil("the balance", () -> f.usableAmount > 0);
		pickMember(main, f, R.id.btn_search_member, "", "10002", "lee@example.com", "이영희");
		f.requestAmountInput.requestFocus();
		for (String amount : new String[] {"", "."}) {
			f.requestAmountInput.setText(amount);
			click(f, R.id.btnRequest);
			press(alert("신청금액을 입력해 주세요"), AlertDialog.BUTTON_NEGATIVE);
		}
		f.epinInput.requestFocus();
		f.requestAmountInput.requestFocus();
		f.requestAmountInput.setText("100000000");
		f.epinInput.requestFocus();
		press(alert("잔액이 부족합니다."), AlertDialog.BUTTON_NEGATIVE);
		// The oversized amount is reset to "0"; the valid amount below is set without a focus
		// change.
		assertEquals("0", text(f.requestAmountInput));
		f.requestAmountInput.setText("50");
		f.epinInput.setText("123456");
		f.verifyNoInput.setText(verifyNo(f, "withdrawal"));
		click(f, R.id.btnRequest);
		press(alert("WACOIN 이체신청을 하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		toast("정상적으로 출금신청이 완료되었습니다.");
		// A transfer of 50 leaves the receiver at 350 and this member at 1000 - 50 = 950.
		assertEquals(350, balance("lee@example.com", "WC"), 0);
		assertEquals(950, balance(KIM, "WC"), 0);
	}

	@Test
	public void pointWithdrawalFromTheHistoryList() throws Exception {
		TestSupport.login(KIM, "1234");
		Main main = TestSupport.startMain(24);
		// The withdrawal button on page 1 of the history tabs opens the point withdrawal form.
		click(tab(main, 1, MyCoinListFragment.class), R.id.btn_withdrawal);
		MyCoinWithdrawFragment f = shown(main, MyCoinWithdrawFragment.class);
		waitUntil("the account", () -> f.balance > 0);
		assertEquals("국민은행 / 123401-04-567890 / 김철수", text(f.accountText));
		// The balance check here runs on the text change itself, with no button press or focus
		// change.
		f.amountEdit.setText("9999999999");
		press(alert("잔액이 부족합니다."), AlertDialog.BUTTON_NEGATIVE);
		f.amountEdit.setText("15000");
		click(f, R.id.btnRequest);
		// 15,000 is not a multiple of 10,000, so the request is refused.
		press(alert("10,000단위로만 출금신청이 가능합니다."), AlertDialog.BUTTON_NEGATIVE);
		f.amountEdit.setText("20000");
		// The amount is shown with a thousands separator, and the remaining balance falls to
		// 280,000, the same figure the server holds afterwards.
		assertEquals("20,000 280,000", text(f.amountEdit) + " " + text(f.balanceText));
		// The payout and the tax add up to the request: 19,340 + 660 = 20,000.
		assertEquals("19,340      세액 : 660", text(f.payAmountText));
		// Both juminEdit fields are filled before the request is sent.
		f.juminEdit1.setText("800101");
		f.juminEdit2.setText("1234567");
		click(f, R.id.btnRequest);
		press(alert("출금신청을 하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		toast("정상적으로 출금신청이 완료되었습니다.");
		assertEquals(280000, balance(KIM, "DFB"), 0);
		shown(main, CoinTabsFragment.class);
	}

	@Test
	public void pointTransferFromTheHistoryList() throws Exception {
		TestSupport.login(KIM, "1234");
		Main main = TestSupport.startMain(24);
		shown(main, CoinTabsFragment.class).viewPager.setCurrentItem(2);
		MyCoinList2Fragment coupon = tab(main, 2, MyCoinList2Fragment.class);
		waitUntil("the WACOIN history", () -> !coupon.loading);
		// The WACOIN history sums to 300 over 2 rows.
		assertEquals("300 2", text(coupon.sumView1) + " " + coupon.items.size());
		click(coupon, R.id.btn_transfer);
		CoinTransferFragment f = shown(main, CoinTransferFragment.class);
		waitUntil("the balance", () -> f.balance > 0);
		pickMember(main, f, R.id.btn_member_search, "T2", "10002", "lee@example.com", "이영희");
		// The picked member's id and name are shown together in one field.
		assertEquals("lee@example.com 이영희", text(f.transferInfoInput));
		f.payAmountInput.setText("9999999999");
		press(alert("잔액이 부족합니다."), AlertDialog.BUTTON_NEGATIVE);
		// An amount above the balance resets the field to "0".
		assertEquals("0", text(f.payAmountInput));
		f.payAmountInput.setText("10000");
		click(f, R.id.btnRequest);
		press(alert("이체신청을 하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		toast("정상적으로 이체신청이 완료되었습니다.");
		assertEquals(10000, balance("lee@example.com", "COUPON"), 0);
		// 10,000 moves from this member, who is left with 40,000, to the other member, who ends
		// with 10,000.
		assertEquals(40000, balance(KIM, "COUPON"), 0);
	}

	@Test
	public void theWalletTabsPointWithdrawalReadsAFractionalBalance() {
		TestSupport.login(KIM, "1234");
		Main main = TestSupport.startMain(24);
		// Here the withdrawal form is opened from page 0 rather than page 1.
		click(tab(main, 0, MyCoinListFragment.class), R.id.btn_withdrawal);
		MyCoinWithdrawFragment f = shown(main, MyCoinWithdrawFragment.class);
		// On this path the form shows a usable balance of 2.5, so a 10,000 request must fail the
		// balance check.
		waitUntil("the balance", () -> text(f.usableAmountText).equals("2.5"));
		f.amountEdit.setText("10000");
		alert("잔액이 부족합니다.");
	}
}
