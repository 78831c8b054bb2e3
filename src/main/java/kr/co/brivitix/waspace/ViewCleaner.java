package kr.co.brivitix.waspace;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Releases a fragment's view tree when the fragment is destroyed: listeners and drawables are
 * dropped from every view, and WebViews are stopped, taken out of their parent and destroyed.
 */
final class ViewCleaner {

	private ViewCleaner() {
	}

	static void clean(View view) {
		if (view == null) {
			return;
		}

		// 웹뷰는 부모에서 떼어낸 뒤 파괴한다. 자식은 웹뷰 자신의 것이므로 건드리지 않는다.
		if (view instanceof WebView) {
			WebView webView = (WebView) view;
			webView.stopLoading();
			if (webView.getParent() instanceof ViewGroup) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
			return;
		}

		Drawable background = view.getBackground();
		if (background != null) {
			background.setCallback(null);
			view.setBackgroundDrawable(null);
		}

		if (view instanceof ImageView) {
			ImageView imageView = (ImageView) view;
			Drawable drawable = imageView.getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
				imageView.setImageDrawable(null);
			}
		}

		view.setOnTouchListener(null);

		// AdapterView 는 setOnClickListener 를 허용하지 않는다.
		if (view instanceof AdapterView) {
			((AdapterView<?>) view).setOnItemClickListener(null);
		} else {
			view.setOnClickListener(null);
		}

		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;

			// 웹뷰를 떼어내면 자식 목록이 바뀌므로 먼저 복사해 둔다.
			View[] children = new View[group.getChildCount()];
			for (int i = 0; i < children.length; i++) {
				children[i] = group.getChildAt(i);
			}

			for (View child : children) {
				clean(child);
			}
		}
	}
}
