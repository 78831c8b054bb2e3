/*
 * Builds the post screen from its arguments: the body loads by index in the WebView, BoardViewTask
 * fills the text fields, and the activity's modify and delete buttons get one shared listener.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 게시글 보기: 제목, 등록일, 조회수(BoardViewTask)와 본문(WebView).
 * Main의 수정/삭제 버튼은 BoardViewTask가 작성자에게만 보여 준다.
 */
public final class BoardViewFragment extends Fragment {
	
	Main main;
	
	View rootView;
	
	TextView titleText;
	TextView dateText;
	TextView hitText;
	
	WebView webView;
	
	/**
	 * Both stay empty until onCreateView reads the arguments; BoardViewClickListener later passes
	 * them to the editor.
	 */
	String boardIdx = "";
	String boardType = "";
	
	View.OnClickListener buttonClickListener = new BoardViewClickListener(this);
	
	public BoardViewFragment() {
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.board_view, container, false);
		
		// Set before the buttons are wired, because the click listener builds its intent and
		// dialog from fragment.main.
		main = (Main) getActivity();
		
		// The arguments must not be null here: a fragment added without a bundle fails on the next
		// line.
		Bundle bundle = getArguments();
		boardIdx = bundle.getString("board_idx");
		boardType = bundle.getString("board_id");
		
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		dateText = (TextView) rootView.findViewById(R.id.tv_regdate);
		hitText = (TextView) rootView.findViewById(R.id.tv_hit);
		
		webView = (WebView) rootView.findViewById(R.id.wv);
		webView.setWebViewClient(new UrlOverrideWebClient(this));
		webView.loadUrl("http://app.example/android/board_view_body.asp?board_idx=" + boardIdx);
		
		// 수정/삭제 버튼은 activity 레이아웃(main)에 있다
		main.findViewById(R.id.btn_board_mod).setOnClickListener(buttonClickListener);
		main.findViewById(R.id.btn_board_del).setOnClickListener(buttonClickListener);
		
		// Started after the text views are looked up, since BoardViewTask writes the title, date
		// and hit count into them and sets the button visibility.
		new BoardViewTask(this, boardIdx).execute();
		
		return rootView;
	}
}
