/*
 * Robolectric tests of the board against the server that TestSupport.server starts. Each test logs
 * in, opens Main on tab 5 or the editor, waits on background loads with waitUntil, and then drives
 * the list, post view, web editor bridge or delete dialog. Checks cover both what the screens show
 * and the posts as BoardApi holds them.
 */
package kr.co.brivitix.waspace;

import static kr.co.brivitix.waspace.TestSupport.alert;
import static kr.co.brivitix.waspace.TestSupport.app;
import static kr.co.brivitix.waspace.TestSupport.nextStarted;
import static kr.co.brivitix.waspace.TestSupport.press;
import static kr.co.brivitix.waspace.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BoardApi;

/** The board: list pages, view a post, write and modify in the web editor, delete. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	/**
	 * Save endpoint of the editor page; save() posts the page's form here itself through
	 * GlobalUtil.postRequest, sending the logged-in session.
	 */
	private static final String SAVE = "https://app.example/android/board_save_process.asp";

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		// A static field keeps its value from one test to the next, so it is reset before each
		// test.
		BoardListFragment.refreshOnResume = false;
		TestSupport.login("kim@example.com", "1234");
		// as a device is once the member has tapped through to the board: no row is selected, the list starts at the top
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
	}

	/** The board's list for this board id, once it holds this many rows. */
	private static BoardListFragment list(Main main, String boardId, int rows) {
		// One-element array so the lambda can hand the fragment out; a lambda may capture only
		// effectively final locals.
		BoardListFragment[] found = new BoardListFragment[1];
		waitUntil(boardId + " with " + rows + " rows", () -> {
			// Board lists are child fragments of the fragment tagged frag5; if several share the
			// id, the last one found is kept.
			for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("frag5").getChildFragmentManager().getFragments()) {
				if (f instanceof BoardListFragment && ((BoardListFragment) f).boardId.equals(boardId)) {
					found[0] = (BoardListFragment) f;
				}
			}
			// Ready means found, not loading, and holding exactly rows items; a list that loads
			// past that count never matches.
			return found[0] != null && !found[0].loading && found[0].boardItems.size() == rows;
		});
		return found[0];
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Object badge(View row) {
		// Index 2 of getCompoundDrawables is the right-hand drawable, where the unread mark sits;
		// null means no mark.
		return ((TextView) row.findViewById(R.id.tv_title)).getCompoundDrawables()[2];
	}

	/** Opens a post as BoardItemClickListener does, for a board of this id, and waits for its title. */
	private static BoardViewFragment openPost(Main main, String boardId, int boardIdx) {
		BoardViewFragment view = new BoardViewFragment();
		Bundle args = new Bundle();
		args.putString("board_idx", String.valueOf(boardIdx));
		args.putString("board_id", boardId);
		args.putString("group_id", "community");
		view.setArguments(args);
		FragmentManager fm = main.getSupportFragmentManager();
		// Hides the board fragment rather than replacing it and records the step on the back
		// stack, so going back shows the list again.
		fm.beginTransaction().hide(fm.findFragmentByTag("frag5")).add(R.id.fragment_mainContainer, view).addToBackStack(null).commit();
		// BoardViewTask fills the title in the background, so text in it marks the post as loaded.
		waitUntil("the post", () -> view.titleText != null && view.titleText.length() > 0);
		return view;
	}

	@Test
	public void listPagesWithNewBadgesAndAnEmptyBoardShowsNoData() {
		Main main = TestSupport.startMain(5);
		BoardListFragment notice = list(main, "NOTICE", 10);

		View first = notice.adapter.getView(0, null, notice.listView);
		assertEquals("앱 업데이트 안내", text(first, R.id.tv_title));
		assertEquals("2017-02-13", text(first, R.id.tv_regdate));
		assertEquals("7", text(first, R.id.tv_hit));
		// Row 0 carries no unread mark and row 1 does, as their viewed values differ.
		assertNull(badge(first));
		assertNotNull(badge(notice.adapter.getView(1, null, notice.listView)));
		// The loading footer stays while more pages may follow.
		assertEquals(1, notice.listView.getFooterViewsCount());

		// Selecting position 10, just past the 10 rows, asks for the next page; it adds 2 rows for
		// 12 in all and, being the last page, removes the footer.
		notice.listView.setSelection(10);
		list(main, "NOTICE", 12);
		assertEquals(0, notice.listView.getFooterViewsCount());
		assertEquals("모바일 오피스 오픈 안내", ((BoardItem) notice.boardItems.get(11)).title);

		// EVENT has no posts, so the no_data view shows and the list is hidden.
		BoardListFragment event = list(main, "EVENT", 0);
		assertEquals(View.VISIBLE, event.rootView.findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, event.listView.getVisibility());
	}

	@Test
	public void leavingTheBoardWhileItsPagesLoadLetsTheirTasksFinish() {
		// Blocks AsyncTask's serial executor until released, so tasks started with execute queue
		// behind it and are still pending when Main is destroyed.
		CountDownLatch busy = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
			}
		});
		ActivityController<Main> controller = TestSupport.mainController(5);
		List<BoardListFragment> lists = new ArrayList<>();
		waitUntil("the lists", () -> {
			for (Fragment f : controller.get().getSupportFragmentManager().findFragmentByTag("frag5").getChildFragmentManager().getFragments()) {
				if (f instanceof BoardListFragment && !lists.contains(f)) {
					lists.add((BoardListFragment) f);
				}
			}
			return !lists.isEmpty();
		});
		// Main goes through pause, stop and destroy while the page loads are still queued.
		controller.pause().stop().destroy();
		// Releasing the latch lets the queued loads run; each list's loading flag must still drop
		// to false even though its screen is gone.
		busy.countDown();
		waitUntil("the pages' tasks to finish", () -> lists.stream().noneMatch(f -> f.loading));
	}

	@Test
	public void aRowOpensThePostWithOneMoreHitAndItsBadgeClears() throws Exception {
		Main main = TestSupport.startMain(5);
		BoardListFragment notice = list(main, "NOTICE", 10);
		// The second visible row is post 11, which carries the unread mark.
		View row = notice.listView.getChildAt(1);
		assertNotNull(badge(row));

		notice.listView.performItemClick(row, 1, 1);
		// Idling the main looper lets the fragment change started by the click take effect before
		// it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		BoardViewFragment view = (BoardViewFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_mainContainer);
		waitUntil("the post", () -> view.hitText != null && view.hitText.length() > 0);

		assertEquals("설 연휴 고객센터 휴무", view.titleText.getText().toString());
		assertEquals("2017-01-25 09:00", view.dateText.getText().toString());
		// Opening counted one hit: the screen and the stored post both show 20.
		assertEquals("20", view.hitText.getText().toString());
		assertEquals(20, BoardApi.post(11).getInt("hit"));
		assertEquals("http://app.example/android/board_view_body.asp?board_idx=11", shadowOf(view.webView).getLastLoadedUrl());
		// The same row view loses its mark once the post has been opened.
		assertNull(badge(row));
		// Post 11 is another member's, so the modify button stays hidden.
		assertEquals(View.GONE, main.findViewById(R.id.btn_board_mod).getVisibility());
		assertTrue(BoardApi.post(11).getJSONArray("readers").toString().contains("kim@example.com"));
	}

	private static File picture(String name) throws Exception {
		// A 300 by 200 PNG in the app's cache directory for the picker to hand back.
		File file = new File(app().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The URL loaded with its \\uXXXX escapes read back. */
	private static String unescaped(String url) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			if (url.startsWith("\\u", i)) {
				// The four hex digits after the backslash and u are read base 16 into one char,
				// and the skip of 5 plus the loop's own step moves past all six characters.
				out.append((char) Integer.parseInt(url.substring(i + 2, i + 6), 16));
				i += 5;
			} else {
				out.append(url.charAt(i));
			}
		}
		return out.toString();
	}

	private static BoardRegWebView insertEditor() {
		// Insert mode on board FREE, which the editor opens at board_write.asp, as the next test
		// checks.
		Intent intent = new Intent(app(), BoardRegWebView.class).putExtra("board_id", "FREE").putExtra("mode", "insert");
		return Robolectric.buildActivity(BoardRegWebView.class, intent).setup().get();
	}

	/** The page's "사진 추가": the bridge opens the picker, which gives back this file. */
	private static void addMedia(BoardRegWebView editor, File file) {
		// The same call the page makes; through AddMediaTask the editor stores the base path and
		// file name and opens an image picker with request code 1.
		bridge(editor).callAndroidAddMedia("http://app.example/android/board_image.asp?file=", "board_1.jpg");
		waitUntil("the picker", () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		// Returns the file's URI as the picked image; the editor's onActivityResult then uploads
		// it.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	private static AndroidBridge bridge(BoardRegWebView editor) {
		// The bridge object is registered on the WebView under the name android.
		return (AndroidBridge) shadowOf(editor.webView).getJavascriptInterface("android");
	}

	/** The page's "저장": callProgress, its POST to the save endpoint (with the WebView's cookies), then callAndroid with the code. */
	private static JSONObject save(BoardRegWebView editor, String form) throws Exception {
		// callProgress shows dialog 0 through ProgressTask; idling runs it so its title can be
		// checked.
		bridge(editor).callProgress("save");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("저장중...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getTitle());
		// The reply is a JSON array whose first object holds rescode and resmsg.
		JSONObject reply = new JSONArray(GlobalUtil.postRequest(SAVE, form)).getJSONObject(0);
		// Passing the code to callAndroid lets the editor close the progress dialog and act on the
		// result once the looper is idled.
		bridge(editor).callAndroid(reply.getString("rescode"));
		shadowOf(Looper.getMainLooper()).idle();
		return reply;
	}

	@Test
	public void writeWithAnImageSavesThePostAndTheListReloads() throws Exception {
		ActivityController<Main> controller = TestSupport.mainController(5);
		BoardListFragment notice = list(controller.get(), "NOTICE", 10);
		// Page 2 is loaded first so the reload check below has both pages to rebuild: page 1
		// again, then page 2, back to 12 rows.
		notice.listView.setSelection(10);
		list(controller.get(), "NOTICE", 12);

		BoardRegWebView editor = insertEditor();
		assertEquals("https://app.example/android/board_write.asp?board_id=FREE", shadowOf(editor.webView).getLastLoadedUrl());

		addMedia(editor, picture("beach.png"));
		// The upload's answer ends in a previewPic call loaded into the WebView, whose text may
		// carry escapes, hence unescaped below.
		waitUntil("previewPic", () -> shadowOf(editor.webView).getLastLoadedUrl().startsWith("javascript:previewPic("));
		// The base path given to addMedia followed by free_1.png, the name expected back for the
		// upload rather than the board_1.jpg passed in.
		String image = "http://app.example/android/board_image.asp?file=free_1.png";
		assertEquals("javascript:previewPic('" + image + "','" + image + "','beach.png')",
				unescaped(shadowOf(editor.webView).getLastLoadedUrl()));
		// The form as the page would post it, with the uploaded image's URL in images.
		save(editor, "mode=insert&board_id=FREE&board_idx=&title=" + URLEncoder.encode("바다 사진", "UTF-8")
				+ "&content=" + URLEncoder.encode("여름입니다.", "UTF-8") + "&images=" + URLEncoder.encode(image, "UTF-8"));

		assertEquals("저장되었습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
		// 16 is the index expected for the new post; the refused save in the next test checks it
		// stays free.
		JSONObject post = BoardApi.post(16);
		assertEquals("바다 사진", post.getString("title"));
		assertEquals("kim@example.com", post.getString("member_id"));
		assertEquals(image, post.getJSONArray("images").getJSONObject(0).getString("file_save_url"));

		// A reload builds new BoardItem objects, so a different first item tells a fresh list from
		// the old one.
		Object before = notice.boardItems.get(0);
		controller.pause().resume();
		waitUntil("page 1 anew, then page 2", () -> notice.boardItems.get(0) != before && notice.boardItems.size() == 12 && !notice.loading);
	}

	@Test
	public void aFileThatIsNoImageAndARefusedSaveLeaveTheEditorOpen() throws Exception {
		BoardRegWebView editor = insertEditor();
		File memo = new File(app().getCacheDir(), "memo.txt");
		// A text file given as the picked image, so the upload fails and the editor shows its
		// error toast.
		Files.write(memo.toPath(), "메모".getBytes("UTF-8"));

		addMedia(editor, memo);
		waitUntil("the toast", () -> "이미지 업로드 오류!".equals(ShadowToast.getTextOfLatestToast()));
		// The title is a single space (%20), which the server refuses.
		JSONObject reply = save(editor, "mode=insert&board_id=FREE&board_idx=&title=%20&content=x&images=");

		assertEquals("제목을 입력해 주세요.", reply.getString("resmsg"));
		// The progress dialog is closed, yet the editor stays open and no post 16 was stored.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(editor.isFinishing());
		assertNull(BoardApi.post(16));
	}

	@Test
	public void theModifyButtonOfOwnPostOpensTheEditorOnIt() {
		Main main = TestSupport.startMain(5);
		// Post 13 of FREE belongs to the logged-in member, so the modify and delete buttons show.
		openPost(main, "FREE", 13);
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_board_mod).getVisibility());

		main.findViewById(R.id.btn_board_mod).performClick();
		// The click only records an intent on Main; the test builds the editor from that intent.
		BoardRegWebView editor = Robolectric.buildActivity(BoardRegWebView.class, nextStarted(main)).setup().get();

		assertEquals("게시판", ((TextView) editor.findViewById(R.id.title)).getText().toString());
		// Modify mode loads board_modify.asp with the board id and index that
		// BoardViewClickListener put in the intent.
		assertEquals("https://app.example/android/board_modify.asp?board_id=FREE&board_idx=13", shadowOf(editor.webView).getLastLoadedUrl());
	}

	@Test
	public void deleteOwnPostReturnsToTheList() {
		Main main = TestSupport.startMain(5);
		openPost(main, "FREE", 13);
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_board_del).getVisibility());

		main.findViewById(R.id.btn_board_del).performClick();
		// The positive button runs BoardDeleteConfirmListener, which starts BoardDeleteTask.
		press(alert("삭제하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		waitUntil("the toast", () -> "삭제되었습니다.".equals(ShadowToast.getTextOfLatestToast()));

		assertNull(BoardApi.post(13));
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void anotherMembersPostIsNotDeleted() {
		Main main = TestSupport.startMain(5);
		// Post 14 belongs to another member; delete is pressed anyway to check that the server
		// refuses it.
		openPost(main, "FREE", 14);

		main.findViewById(R.id.btn_board_del).performClick();
		press(alert("삭제하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);
		waitUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("삭제실패\n본인이 작성한 글만 삭제할 수 있습니다.", ShadowToast.getTextOfLatestToast());
		assertNotNull(BoardApi.post(14));
	}
}
