/*
 * Home screen fragment. It inflates the layout, wires five buttons to one click listener and
 * starts BannerLoadTask, which fills the banner fields and starts auto-scroll when done. Its
 * fields are package-visible and are read and written directly by the banner task, timer,
 * runnables and page listener. The pager holds three copies of the banners, and scrolling marks
 * selections that this code caused.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.NumberFormat;
import java.util.ArrayList;

public final class MainFragment extends Fragment {
    NumberFormat numberFormat;
    ViewPager pager;
    ArrayList bannerBitmaps;
    /**
     * Index within one copy of the banners, from 0 to bannerCount - 1.
     */
    int logicalPosition;
    String label;
    CountDownTimer autoScrollTimer;
    String subLabel;
    boolean scrolling;
    View rootView;
    private boolean timerStarted;
    View.OnClickListener pageClickListener;
    int bannerCount;
    int scrollPosition;

	public MainFragment() {
		this.bannerCount = 0;
		this.scrollPosition = 0;
		this.timerStarted = false;
		this.numberFormat = NumberFormat.getNumberInstance();
		this.label = "";
		this.subLabel = "";
		this.scrolling = false;
		this.pageClickListener = new MainFragmentClickListener(this);
	}

	public static void reset() {
	}

    /**
     * Creates a new timer on each call. Until this has run, onResume leaves the timer alone.
     */
    public final void startAutoScroll() {
    	this.autoScrollTimer = new BannerAutoScrollTimer(this);
    	this.autoScrollTimer.start();
    	this.timerStarted = true;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.main_fragment, container, false);
		this.rootView.findViewById(R.id.btn_main_01).setOnClickListener(this.pageClickListener);
		this.rootView.findViewById(R.id.btn_main_02).setOnClickListener(this.pageClickListener);
		this.rootView.findViewById(R.id.btn_main_03).setOnClickListener(this.pageClickListener);
		this.rootView.findViewById(R.id.btn_main_04).setOnClickListener(this.pageClickListener);
		this.rootView.findViewById(R.id.btn_main_05).setOnClickListener(this.pageClickListener);

		new BannerLoadTask(this).execute(new Void[] { null, null, null });

		return this.rootView;
	}

    public final void onPause() {
    	super.onPause();
    	// The timer stays null until the banners finish loading.
    	if(this.autoScrollTimer != null) {
    		this.autoScrollTimer.cancel();
    	}
    }

    public final void onResume() {
    	super.onResume();
        // CountDownTimer.start begins a fresh countdown, so resuming waits the full five seconds.
        if(this.timerStarted) {
        	this.autoScrollTimer.start();
        }
    }
}
