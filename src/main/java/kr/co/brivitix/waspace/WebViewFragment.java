/*
 * Tab page of a TabsFragment pager that shows one menu URL in an embedded WebView. It reads the
 * "url" argument, enables JavaScript and zoom, installs UrlOverrideClient so links stay in the
 * view, and loads a fixed server page with that URL passed as a query parameter.
 */
package kr.co.brivitix.waspace;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.URLEncoder;

public final class WebViewFragment extends Fragment {
    View view;
    WebView webView;
    String url;
    
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mobile_web_fragment, container, false);
        Bundle args = getArguments();
        url = args.getString("url");
        webView = (WebView) view.findViewById(R.id.wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        // Overview mode with a wide viewport scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new UrlOverrideClient(this));
        // Encoding keeps the menu URL's own ? and & inside the url parameter; a missing "url"
        // argument makes encode throw here.
        webView.loadUrl("https://app.example/android/mobile_web_main.asp?url="+URLEncoder.encode(url));
        
        return view;
    }
    
    @Override
    public final void onDestroy() {
        // Same cleanup as TabsFragment: the view is cleaned and a collection requested before the
        // framework's teardown.
        ViewCleaner.clean(view);
        System.gc();
        super.onDestroy();
    }
}
