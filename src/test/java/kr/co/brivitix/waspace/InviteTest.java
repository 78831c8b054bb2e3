/*
 * Robolectric tests of the invite fragment, opened at Main position 6 against the test server.
 * Each test logs in through open, which also sets the main and invite fields that every later step
 * uses. It waits until the saved message, and the image if asked, have loaded, then saves,
 * attaches, deletes, previews or shares. Results arrive asynchronously, so the tests wait on
 * conditions through waitUntil rather than on fixed delays. Shared text is built from the typed
 * message, a referrer trailer and an install line.
 */
package kr.co.brivitix.waspace;

import static kr.co.brivitix.waspace.TestSupport.alert;
import static kr.co.brivitix.waspace.TestSupport.nextStarted;
import static kr.co.brivitix.waspace.TestSupport.press;
import static kr.co.brivitix.waspace.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Invite friends (position 6): the saved message and image, saving, attaching, deleting, preview and sharing. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

	/**
	 * Expected tail after the typed message in every share checked below, for the member logged in
	 * by the sharing test.
	 */
	private static final String TRAILER = "\n\n추천인 : lee@example.com, 이영희";
	/**
	 * Full install link carrying the member number as referrer. The SMS and one app get it in
	 * full, while the other app gets a shorter referrer-only line.
	 */
	private static final String INSTALL = "\n[앱설치주소] http://play.google.com/store/apps/details?id=kr.co.brivitix.waspace&referrer=10002";

	private Main main;
	private InviteFragment invite;

	@Before
	public void setUp() throws Exception {
		// Brings up the test server that the fragment's requests reach.
		TestSupport.server();
		GlobalUtil.maxTextureSize = 2048; // the GPU's largest texture, as MaxTextureSizeView reads it on a device
	}

	/** Opens the invite screen logged in, once the saved message (and image, if any) are loaded. */
	private void open(String id, String password, boolean withImage) {
		TestSupport.login(id, password);
		main = TestSupport.startMain(6);
		invite = (InviteFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_mainContainer);
		// The image condition is only checked when withImage is set, because a member with no
		// saved image never gets a bitmap and the wait would never succeed.
		waitUntil("the saved message", () -> invite.messageInput.length() > 0 && (!withImage || bitmap(invite.previewView) != null));
	}

	private static Bitmap bitmap(ImageView view) {
		// Gives null for no drawable or a drawable that isn't a bitmap, so callers can test for a
		// cleared preview the same way as for a loaded one.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	private void waitForToast(String text) {
		// Only the latest toast is compared, so the wait ends when the expected text is the newest
		// toast shown.
		waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Makes a package known as installed, with an activity answering the filter. */
	private void install(String packageName, IntentFilter filter) {
		// The activity must be registered before its filter is added; together they let the
		// package manager resolve the launcher query for this package as if it were installed.
		ComponentName activity = new ComponentName(packageName, packageName + ".Main");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(activity);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(activity, filter);
	}

	/**
	 * Filter a launchable app's main activity answers.
	 */
	private static IntentFilter launcher() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		return filter;
	}

	@Test
	public void loadShowsTheSavedMessageAndImage() {
		open("kim@example.com", "1234", true);

		assertEquals("WASPACE에 초대합니다. 함께해요!", invite.messageInput.getText().toString());
		assertEquals("http://app.example/upfiles/10001_1.png", invite.imageUrl);
		assertEquals(64, bitmap(invite.previewView).getWidth());
		assertTrue(invite.rootView.findViewById(R.id.btn_attchfile_preview).isEnabled());
		assertTrue(invite.rootView.findViewById(R.id.btn_attchfile_delete).isEnabled());
	}

	@Test
	public void theImageShowsWhileTheTextureSizeIsUnknown() {
		// With both limits zeroed no maximum is known yet, and the preview must still get the full
		// 64-pixel image rather than nothing.
		GlobalUtil.maxTextureSize = 0; // no surface has reported the GPU's largest texture yet
		kr.co.brivitix.waspace.media.ImageLoader.maxSize = 0;
		open("kim@example.com", "1234", true);

		assertEquals(64, bitmap(invite.previewView).getWidth());
	}

	@Test
	public void savingTheMessageReloadsTheNewOne() {
		// This member has no saved image, so open waits for the message only.
		open("lee@example.com", "abcd", false);
		invite.messageInput.setText("새 초대 문구");

		invite.rootView.findViewById(R.id.btn_save).performClick();
		// The save is only sent after the confirm alert's positive button; the reload then refills
		// inviteMessage from the server.
		press(alert("저장하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);

		waitForToast("저장되었습니다");
		waitUntil("the reload", () -> invite.inviteMessage.equals("새 초대 문구"));
	}

	@Test
	public void anAttachedImageIsUploadedShownAndKeptForMms() throws Exception {
		open("kim@example.com", "1234", true);
		// The picked file lives in the public DCIM directory, as a gallery pick would give, filled
		// from the test resource photo.png.
		File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.png");
		photo.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/photo.png")) {
			Files.copy(in, photo.toPath());
		}

		invite.rootView.findViewById(R.id.btn_attchfile).performClick();
		Intent chooser = nextStarted(main);
		// Hands the chooser's result back as if the user had picked the file, which starts the
		// upload.
		shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		waitForToast("저장되었습니다");
		// The thumbnail width changing from 64 to 120 shows the new image replaced the old one.
		waitUntil("the new thumbnail", () -> bitmap(invite.previewView).getWidth() == 120);
		// The URL is the same as on load, so the upload is stored under the same name.
		assertEquals("http://app.example/upfiles/10001_1.png", invite.imageUrl);
		// A byte-for-byte copy must also be kept in the app's private files under invite/, where
		// MMS sharing attaches it.
		File copy = new File(main.getFilesDir(), "invite/10001_1.png");
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));

	}

	@Test
	public void deletingTheImageClearsTheAttachment() {
		open("kim@example.com", "1234", true);

		invite.rootView.findViewById(R.id.btn_attchfile_delete).performClick();
		press(alert("삭제하시겠습니까?"), AlertDialog.BUTTON_POSITIVE);

		waitForToast("삭제되었습니다");
		// Deleting empties imageUrl and the preview, and disables both buttons that need an image.
		assertEquals("", invite.imageUrl);
		assertNull(bitmap(invite.previewView));
		assertFalse(invite.rootView.findViewById(R.id.btn_attchfile_preview).isEnabled());
		assertFalse(invite.rootView.findViewById(R.id.btn_attchfile_delete).isEnabled());
	}

	@Test
	public void previewShowsTheImageFittedAndPinchZooms() {
		open("kim@example.com", "1234", true);
		invite.rootView.findViewById(R.id.btn_attchfile_preview).performClick();

		// The preview activity is built from the intent the click started, since Robolectric does
		// not launch started activities by itself.
		ImagePreview preview = Robolectric.buildActivity(ImagePreview.class, nextStarted(main)).setup().get();
		ImgViewTouch view = (ImgViewTouch) preview.findViewById(R.id.iv_preview);
		waitUntil("the image", () -> bitmap(view) != null);
		assertEquals(64, bitmap(view).getWidth());
		float fitted = scale(view);
		assertEquals(5f, fitted, 0.01f); // 64 px wide, fitted to the 320 px wide screen

		// Both fingers share one time. The second lands with the pair 40 px apart (80 to 120),
		// then they move to 60 px apart (70 to 130). That is a 1.5 times spread, which the pinch
		// turns into 1.5 times the fitted scale.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The pointer index is packed into the action's upper bits, making this the second
		// finger's down.
		view.dispatchTouchEvent(touch(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 120));
		view.dispatchTouchEvent(touch(now, MotionEvent.ACTION_MOVE, 70, 130));
		assertEquals(fitted * 1.5f, scale(view), 0.01f);
	}

	private static float scale(ImageView view) {
		// An image matrix has nine values; with no rotation, MSCALE_X is the horizontal scale.
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Two fingers on a vertical line at x=100, at y1 and y2. */
	private static MotionEvent touch(long time, int action, float y1, float y2) {
		// Pointer 0 keeps the default id 0, and pointer 1 needs id 1 so the view can tell the two
		// fingers apart.
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		ids[1].id = 1;
		at[0].x = at[1].x = 100;
		at[0].y = y1;
		at[1].y = y2;
		// Two pointers, no meta state or buttons, precision 1 on both axes, and device, edge
		// flags, source and flags all 0.
		return MotionEvent.obtain(time, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void sharingHandsOnTheTypedMessageWithTheReferrer() {
		open("lee@example.com", "abcd", false);
		// The text is typed but never saved, so the asserts show that sharing uses the typed text
		// and not the stored message.
		invite.messageInput.setText("아직 저장하지 않은 문구");

		invite.rootView.findViewById(R.id.btn_friend_find03).performClick();
		// The SMS intent carries the body under sms_body with the MMS/SMS type, and the full
		// install link.
		Intent sms = nextStarted(main);
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("아직 저장하지 않은 문구" + TRAILER + INSTALL, sms.getStringExtra("sms_body"));

		// With neither app installed, each app button opens the store page for its package
		// instead.
		invite.rootView.findViewById(R.id.btn_friend_find02).performClick();
		assertEquals("market://details?id=com.kakao.talk", nextStarted(main).getDataString());
		invite.rootView.findViewById(R.id.btn_friend_find01).performClick();
		assertEquals("market://details?id=com.nhn.android.band", nextStarted(main).getDataString());

		// Once both packages answer a launcher filter, the same buttons send the text straight to
		// that package.
		install("com.kakao.talk", launcher());
		install("com.nhn.android.band", launcher());
		invite.rootView.findViewById(R.id.btn_friend_find02).performClick();
		Intent kakao = nextStarted(main);
		assertEquals("com.kakao.talk", kakao.getPackage());
		// This package gets the short referrer-only line instead of the full install link.
		assertEquals("아직 저장하지 않은 문구" + TRAILER + "\n[앱설치] referrer=10002", kakao.getStringExtra(Intent.EXTRA_TEXT));

		invite.rootView.findViewById(R.id.btn_friend_find01).performClick();
		Intent band = nextStarted(main);
		assertEquals("com.nhn.android.band", band.getPackage());
		assertEquals("아직 저장하지 않은 문구" + TRAILER + INSTALL, band.getStringExtra(Intent.EXTRA_TEXT));
	}
}
