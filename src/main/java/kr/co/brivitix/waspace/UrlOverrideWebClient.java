/*
 * WebViewClient for board screens that logs each requested URL and loads it in the same WebView.
 * It is built with either a BoardViewFragment or a BoardRegWebView, with the other field null, and
 * neither is read here. The page start and finish callbacks only call WebViewClient's own.
 */
package kr.co.brivitix.waspace;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebClient extends WebViewClient {
		
	final BoardViewFragment fragment;
	
	final BoardRegWebView regView;
	
	public UrlOverrideWebClient(BoardViewFragment fragment) {
		this.fragment = fragment;
		this.regView = null;
	}
	
	// 글쓰기/수정 화면(BoardRegWebView)의 에디터 페이지도 같은 WebView 안에서 링크를 연다
	public UrlOverrideWebClient(BoardRegWebView regView) {
		this.fragment = null;
		this.regView = regView;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("shouldOverrideUrlLoading", url);
		view.loadUrl(url);
		return true;
	}
}
