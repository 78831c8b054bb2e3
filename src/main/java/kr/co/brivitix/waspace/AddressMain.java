/*
 * Lets the user search addresses page by page, pick one, and then type a detail address in a
 * popup. onCreate wires the search field, search button, list, list footer, and the scroll and
 * item listeners. Each listener is given this activity, so they all read and write its shared
 * fields: addressList, page, isLoading, isLastPage, selectedIndex and the error strings.
 * startAddressSearch runs an AddressSearchTask for a given page. showDetailPopup fills the popup
 * from the entry at selectedIndex, so that index must be set before the popup is opened. Dialog id
 * 0 is the loading spinner.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class AddressMain extends Activity {

	InputMethodManager inputMethodManager;
	ListView listView;
	ArrayList addressList;
	AddressAdapter adapter;
	View footerView;

	EditText searchEdit, detailEdit;
	LinearLayout detailArea;

	ProgressDialog progressDialog;

	int firstVisibleItem, visibleItemCount;
	// true before the first search and while a page is being fetched: scrolling then asks for no further page
	boolean isLoading = true;
	/**
	 * Page number passed to the next search, starting at 1.
	 */
	int page = 1;
	boolean isLastPage = false;
	int totalCount = 0;
	/**
	 * Stays -1 until an entry is chosen; showDetailPopup reads addressList at this index, so a
	 * valid index must be stored first.
	 */
	int selectedIndex = -1;
	String errorCode = "";
	String errorMessage = "";

	AddressHolder parsingItem;

	/**
	 * One listener instance is shared by the search button and by the popup's close and OK
	 * buttons.
	 */
	View.OnClickListener clickListener = new ButtonClickListener(this);

	// 상세주소 입력 팝업 표시 (최초 호출 시 팝업 레이아웃 추가)
	static void showDetailPopup(AddressMain main) {
		// The popup layout is added over the content only on the first call; later calls reuse
		// detailArea and detailEdit, so the layout is never stacked twice.
		if(main.detailArea == null) {
			LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			main.addContentView(inflater.inflate(R.layout.address_detail_popup, null),
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			main.detailArea = (LinearLayout) main.findViewById(R.id.lnr_detailarea);
			main.findViewById(R.id.btn_pop_close).setOnClickListener(main.clickListener);
			main.findViewById(R.id.btn_pop_ok).setOnClickListener(main.clickListener);
			main.detailEdit = (EditText) main.findViewById(R.id.edt_detail_address);
		}

		((TextView) main.findViewById(R.id.detail_road_addr1)).setText(((AddressHolder) main.addressList.get(main.selectedIndex)).roadAddressPart1);
		((TextView) main.findViewById(R.id.detail_road_addr2)).setText(((AddressHolder) main.addressList.get(main.selectedIndex)).jibunAddress);

		// Clears the text from the previous opening, so each popup starts empty.
		main.detailEdit.setText("");
		main.detailEdit.requestFocus();
		main.detailEdit.setOnEditorActionListener(new PopOkEditorActionListener(main));
		main.detailArea.setVisibility(View.VISIBLE);
		// Shows the keyboard 50 ms later, after focus was requested and the popup was made
		// visible.
		main.detailEdit.postDelayed(new AddressKeyboardRunnable(main), 50L);
	}

	static void startAddressSearch(AddressMain main, int page) {
		// The page number reaches the task through its constructor; the three null Void arguments
		// carry nothing.
		new AddressSearchTask(main, page).execute(new Void[]{null, null, null});
	}

	// Back key: close the detail popup if it is open, otherwise finish
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Back key events are reported as handled on both down and up, but only ACTION_DOWN acts,
		// so one press closes either the popup or the screen, not both.
		boolean return_value = true;

		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if(event.getAction() == KeyEvent.ACTION_DOWN) {
				if(detailArea != null && detailArea.getVisibility() == View.VISIBLE) {
					detailArea.setVisibility(View.GONE);

				} else {
					finish();
				}
			}
		} else {
			// Be sure to call the superclass implementation
			return_value = super.dispatchKeyEvent(event);
		}
		return return_value;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_main);
		
		// Created before the adapter, which is handed this same list to display.
		addressList = new ArrayList();
		inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

		searchEdit = (EditText)(findViewById(R.id.edt_searchword));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

		adapter = new AddressAdapter(AddressMain.this, AddressMain.this, addressList);
		listView = (ListView)findViewById(R.id.list);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.list_footer, null);
		// The footer is added before setAdapter, because older ListView versions accept footers
		// only before an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AddressItemClickListener(this));
		listView.setOnScrollListener(new AddressScrollListener(this));

		// 검색 버튼
		findViewById(R.id.btn_search).setOnClickListener(clickListener);
	}
	
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
			case 0:
				 // Only id 0 builds a dialog; any other id returns null.
				 progressDialog = new ProgressDialog(AddressMain.this);
				 // Set ProgressDialog Style
				 progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				 // Set ProgressDialog Message
				 progressDialog.setMessage("로딩중입니다...");
				 // Set Cancel
				 progressDialog.setCancelable(true);
				 
				 return progressDialog;
		}
		
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the keyboard reappears for the search field each time the
		// screen returns.
		searchEdit.postDelayed(new ShowKeyboardRunnable(this), 50L);
	}
	
}
