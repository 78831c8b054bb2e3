/*
 * Shows the dashboard web page in a WebView. onCreateView enables JavaScript, DOM storage and
 * database storage. It turns on pinch zoom without on-screen zoom buttons and fits the page to the
 * view width. Navigation stays inside the view through DashboardWebViewClient. onDestroy passes
 * the root view to ViewCleaner before the fragment is torn down.
 */
package kr.co.brivitix.waspace;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class MobileWebFragment extends Fragment {
	WebView webView;
	View rootView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.mobile_web_fragment, container, false);
		
		webView = (WebView) rootView.findViewById(R.id.wv);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		// Together with the wide viewport below, this makes pages open zoomed out to the view's
		// width.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);

		webView.setWebViewClient(new DashboardWebViewClient(this));
		webView.loadUrl("http://app.example/android/wv_dashboard.asp");

		return rootView;
	}
	
	@Override
	public final void onDestroy() {
		ViewCleaner.clean(rootView);
		System.gc();
		
		super.onDestroy();
	}
}
