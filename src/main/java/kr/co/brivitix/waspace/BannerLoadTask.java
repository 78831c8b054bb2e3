/*
 * Decodes each file in the app's main_img directory into a bitmap off the UI thread. Back on the
 * UI thread, it sets up the fragment's banner pager with an adapter, a start page, listeners, a
 * replaced scroller and the auto-scroll timer. Results go straight into MainFragment's
 * bannerBitmaps and bannerCount, which the adapter, timer and page listener read afterwards.
 */
package kr.co.brivitix.waspace;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

final class BannerLoadTask extends AsyncTask {

	BannerLoadTask(MainFragment mainFragment) {
		this.fragment = mainFragment;
	}

    private String loadBanners() {
		this.fragment.bannerBitmaps = new ArrayList();
		String dir = this.fragment.getActivity().getFilesDir().getAbsolutePath() + "/main_img/";
		File fileDir = new File(dir);
		// The count is rebuilt from zero and rises only after a bitmap is added, so it matches the
		// list size.
		this.fragment.bannerCount = 0;
		File[] files = fileDir.listFiles();
		for (File file : files) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(dir + file.getName());
				this.fragment.bannerBitmaps.add(bitmap);
				this.fragment.bannerCount++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The returned value is never read; the useful output is the fragment fields set above.
		return "";
	}

    protected final Object doInBackground(Object... params) {
		return loadBanners();
	}

    protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onPostExecute(Object result) {
		this.fragment.pager = (ViewPager) this.fragment.rootView.findViewById(R.id.pager);
		this.fragment.pager.setAdapter(new BannerPagerAdapter(this.fragment, this.fragment.getActivity().getApplicationContext()));
		// The pager starts on the first page of the middle copy, index bannerCount, so the user
		// can swipe in both directions.
		this.fragment.pager.setCurrentItem(this.fragment.bannerCount);
		// Keeps as many pages alive on each side of the current one as there are banners.
		this.fragment.pager.setOffscreenPageLimit(this.fragment.bannerCount);
		this.fragment.pager.setOnPageChangeListener(new BannerPageChangeListener(this));
		this.fragment.pager.setOnTouchListener(new BannerTouchListener(this));
		// Swap the pager's private scroller for a custom one via reflection
		try {
			// If the field is absent or can't be set, the exception is swallowed and the pager
			// keeps its default scroller.
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			scroller.set(this.fragment.pager, new SlowScroller(this.fragment.pager.getContext()));
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		// logicalPosition starts at scrollPosition, which the fragment constructor sets to 0.
		this.fragment.logicalPosition = this.fragment.scrollPosition;
		this.fragment.startAutoScroll();
	}

	final MainFragment fragment;
}
