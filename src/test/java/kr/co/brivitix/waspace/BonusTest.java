/*
 * Drives the bonus report screens end to end in Robolectric against a test server, logged in as
 * one member. The tab() helper logs in, opens Main at position 26 and returns a pager page once
 * its view exists. The pick() helper routes each date through DateWidget and feeds its result back
 * to Main. The tests then search, wait for the loaded rows, and check the formatted figures and
 * which row areas are visible.
 */
package kr.co.brivitix.waspace;

import static kr.co.brivitix.waspace.TestSupport.nextStarted;
import static kr.co.brivitix.waspace.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Bonus reports (position 26): summary, detail, cumulative PV and payout rate, from the member's bonus rows. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {

	/**
	 * Kept as a field so a test can drive Main's lifecycle, for example destroying it, after tab()
	 * has opened the screen.
	 */
	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so the server exists before any login or screen opens.
		TestSupport.server();
	}

	/**
	 * Holds the bonus tabs after tab(), and the detail screen once the detail button has replaced
	 * them.
	 */
	private Fragment container() {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment_mainContainer);
	}

	/** Opens the bonus tabs logged in as kim, at a tab, and returns that tab's fragment once it is there. */
	private <T extends Fragment> T tab(int index, Class<T> type) {
		TestSupport.login("kim@example.com", "1234");
		controller = TestSupport.mainController(26);
		main = controller.get();
		// A one-element array lets the polling lambda store the fragment it finds, which a local
		// variable captured by the lambda could not.
		Fragment[] found = new Fragment[1];
		waitUntil("the tab", () -> {
			((ViewPager) container().getView().findViewById(R.id.pager)).setCurrentItem(index);
			for (Fragment child : container().getChildFragmentManager().getFragments()) {
				// Keeps the last child of the wanted type that already has a view, so a page that
				// is created but not laid out is never returned.
				found[0] = type.isInstance(child) && child.getView() != null ? child : found[0];
			}
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	/** Taps a date field and picks the date in DateWidget, which hands its result back to the screen. */
	private void pick(View field, int year, int month, int day) {
		field.performClick();
		// The same intent is handed back to receiveResult below, so Main matches the result to the
		// request it made.
		Intent request = nextStarted(main);
		Activity widget = Robolectric.buildActivity(DateWidget.class, request).setup().get();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Callers pass a 1-based month and DatePickerDialog takes a 0-based one, so pick(field,
		// 2016, 8, 8) sets August 8.
		dialog.updateDate(year, month - 1, day);
		TestSupport.press(dialog, DialogInterface.BUTTON_POSITIVE);
		// Delivers DateWidget's result code and intent to Main as if the widget had finished;
		// without this the field keeps its old date.
		shadowOf(main).receiveResult(request, shadowOf(widget).getResultCode(), shadowOf(widget).getResultIntent());
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void summaryTotalsEachKindPaidInThePickedRange() {
		SudangSummaryFragment summary = tab(0, SudangSummaryFragment.class);
		// The first load runs before any date is picked; the test waits for its total before
		// changing the range.
		waitUntil("all the bonus since 2016-08-01", () -> text(summary.rootView, R.id.itemHap).equals("227,500"));
		assertEquals("165,000", text(summary.rootView, R.id.item1));

		pick(summary.startDateEdit, 2016, 8, 8);
		pick(summary.endDateEdit, 2016, 8, 31);
		// The two picks only fill the fields; the search button is what reloads the sums for the
		// new range.
		summary.rootView.findViewById(R.id.btn_search).performClick();

		waitUntil("the sums of August 8-31", () -> text(summary.rootView, R.id.itemHap).equals("85,500"));
		// The test reads no item6, and the six values it checks add up to the total: 65,000 +
		// 10,000 + 8,000 + 2,000 + 0 + 500 = 85,500.
		String[] kinds = {"65,000", "10,000", "8,000", "2,000", "0", "500"};
		int[] items = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item7};
		for (int i = 0; i < items.length; i++) {
			assertEquals(kinds[i], text(summary.rootView, items[i]));
		}
	}

	@Test
	public void detailShowsOneRowPerPayDateWithoutTheZeroKinds() {
		SudangSummaryFragment summary = tab(0, SudangSummaryFragment.class);
		pick(summary.endDateEdit, 2016, 8, 31);
		summary.rootView.findViewById(R.id.btn_sudang_detail).performClick();

		// The adapter stays null until the detail rows arrive, so the wait needs both the screen
		// swap and the adapter.
		waitUntil("the detail rows", () -> container() instanceof SudangDetailFragment && ((SudangDetailFragment) container()).adapter != null);
		SudangDetailFragment detail = (SudangDetailFragment) container();
		// The range ends on August 31, which leaves three pay dates.
		assertEquals(3, detail.adapter.getCount());
		View row = detail.adapter.getView(0, null, detail.listView);
		assertEquals("4,000", text(row, R.id.ms_bs6));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ms_bs6_area).getVisibility());
		// Passing the first row back as convertView checks that the adapter hides an area left
		// visible by the earlier date, as the GONE asserts below require.
		detail.adapter.getView(1, row, detail.listView); // the row recycled for a date without the sixth kind
		assertEquals("2016-08-12", text(row, R.id.ms_day));
		assertEquals("10,000", text(row, R.id.ms_bs2));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ms_bs2_area).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.ms_bs3_area).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.ms_bs6_area).getVisibility());
		assertEquals("35,000", text(row, R.id.ms_hap));

		// A range with no bonus rows must swap the list for the no_data view.
		pick(detail.startDateField, 2016, 10, 1);
		pick(detail.endDateField, 2016, 12, 31);
		detail.rootView.findViewById(R.id.btn_search).performClick();
		waitUntil("the empty view", () -> detail.adapter.getCount() == 0);
		assertEquals(View.VISIBLE, detail.rootView.findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, detail.listView.getVisibility());
	}

	@Test
	public void cumulativeTabShowsBothLinesWeekByWeek() {
		NujukFragment nujuk = tab(1, NujukFragment.class);
		waitUntil("the weeks", () -> nujuk.items.size() == 5);

		// Position 2 is the third of the five weeks, the week of 2016-08-15.
		View row = nujuk.adapter.getView(2, null, nujuk.listView);
		String[] values = {"2016-08-15", "1,500,000", "3,600,000", "400,000", "1,000,000", "2,900,000", "0"};
		int[] ids = {R.id.p_week, R.id.p_pva, R.id.p_pva_nujuk, R.id.p_pva_new, R.id.p_pvb, R.id.p_pvb_nujuk, R.id.p_pvb_new};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(row, ids[i]));
		}
	}

	/** A load queued behind another request may start after the member has left the screen: it ends quietly. */
	@Test
	public void aLoadStartingAfterTheScreenIsGoneEndsWithoutACrash() throws Exception {
		NujukFragment nujuk = tab(1, NujukFragment.class);
		// The screen is fully destroyed before the task below even starts.
		controller.pause().stop().destroy();

		NujukLoadTask task = new NujukLoadTask(nujuk);
		// get() blocks until the background work is done, so an exception thrown there would fail
		// this assert instead of passing unseen.
		assertEquals("", task.execute().get());
		waitUntil("the load's end", () -> task.getStatus() == AsyncTask.Status.FINISHED);
	}

	@Test
	public void rateTabListsTheWeeksOfThePickedRange() {
		RateFragment rate = tab(2, RateFragment.class);
		// The adapter is null until the first load, so it is checked before its count.
		waitUntil("all the weeks", () -> rate.adapter != null && rate.adapter.getCount() == 5);

		// Only the start date moves; the end date keeps its earlier value.
		pick(rate.startDateEdit, 2016, 9, 1);
		rate.rootView.findViewById(R.id.btn_search).performClick();
		waitUntil("the weeks from September", () -> rate.adapter.getCount() == 2);

		View row = rate.adapter.getView(0, null, rate.listView);
		// The total is 20,000 + 5,000 + 3,000 = 28,000, and 28,000 / 1,300,000 is 2.1538%, shown
		// as 2.15%.
		String[] values = {"2016-09-05", "20,000", "5,000", "3,000", "28,000", "1,300,000", "165,500", "2.15%"};
		int[] ids = {R.id.p_week, R.id.p_bs1, R.id.p_bs2, R.id.p_bs5, R.id.p_hap, R.id.p_pv, R.id.p_nujuk, R.id.p_rate};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(values[i], text(row, ids[i]));
		}
		// The row shows no area for the third kind.
		assertEquals(View.GONE, row.findViewById(R.id.p_bs3_area).getVisibility());
	}

	@Test
	public void withoutALoginTheServersRefusalIsShown() {
		// With no login first, the server refuses the load and Main shows its message in an alert
		// with this title.
		main = TestSupport.startMain(26);

		AlertDialog dialog = TestSupport.alert("로그인이 필요합니다.");
		assertEquals("데이터오류", shadowOf(dialog).getTitle().toString());
	}
}
