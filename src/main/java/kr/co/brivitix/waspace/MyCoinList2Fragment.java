/*
 * Shows one coin type's trade history for a date range as a list that loads more rows while the
 * user scrolls. onCreate sets the default range, a fixed start and today as the end. onCreateView
 * builds the views, binds CoinListAdapter2 to the items list, adds a footer and
 * InfiniteScroll2Listener, and loads page 1 through CoinListLoader. The listeners read and write
 * this fragment's package-private fields directly. The date fields open DateWidget with request
 * codes 1 and 2, and onActivityResult stores the picked date.
 */
package kr.co.brivitix.waspace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class MyCoinList2Fragment extends Fragment {

	View rootView;

	ArrayList items;
	CoinListAdapter2 adapter;
	ListView listView;
	View footerView;

	Intent intent;
	EditText startDateEdit, endDateEdit;
	int year, month, day;
	TextView sumView1, sumView2, sumView3;


	int firstVisibleItem, visibleItemCount;
	DecimalFormat decimalFormat;

	/**
	 * Both dates are yyyy-MM-dd text, which the date listeners slice at fixed offsets.
	 */
	String startDate = "";
	String endDate = "";


	// 현재 데이터 로딩 상태(true: 로딩 중, false: 로딩 중 아님)
	boolean loading = true;
	// 조회일 페이지 번호
	int page = 1;
	// 조회일 페이지 사이즈
	int pageSize = 10;

	/**
	 * Once true, InfiniteScroll2Listener stops asking for further pages.
	 */
	boolean lastPage = false;

	NumberFormat numberFormat = NumberFormat.getNumberInstance();

	/**
	 * Read from the coin_gubun argument. C hides both action buttons and T shows only transfer;
	 * any other value keeps the layout's buttons with both listeners set.
	 */
	String coinGubun = "";


	// 소수점 표시 형식
	String decimalPattern = "#.########";


	/**
	 * Used by the search, withdrawal and transfer buttons. It dispatches on the clicked view id.
	 */
	final View.OnClickListener searchClickListener = new MyCoinList2ClickListener(this);


	/**
	 * Each call starts a new CoinListLoader; InfiniteScroll2Listener only calls it when loading
	 * and lastPage are both false.
	 */
	public final void loadPage(int pageNumber) {
		new CoinListLoader(this, pageNumber).execute(null, null, null);
	}



	/**
	 * Codes 1 and 2 match the start and end date listeners; a cancelled pick leaves the date
	 * unchanged.
	 */
	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		if( requestCode == 1 ) {
			if( resultCode == Activity.RESULT_OK ) {
				startDate = data.getStringExtra("date");
				startDateEdit.setText(startDate);
			}
		} else if( requestCode == 2 ) {
			if( resultCode == Activity.RESULT_OK ) {
				endDate = data.getStringExtra("date");
				endDateEdit.setText(endDate);
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 오늘 날짜로 endDate를 초기화
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to get the month as written.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);

		startDate = "2016-08-01";
		endDate = String.valueOf(year);
		// Zero padding keeps the yyyy-MM-dd width: month 7 gives -07 and day 12 gives -12.
		if( month < 10 )
			endDate += "-0" + String.valueOf(month);
		else
			endDate += "-" + String.valueOf(month);
		if( day < 10 )
			endDate += "-0" + String.valueOf(day);
		else
			endDate += "-" + String.valueOf(day);
	}

	// 프래그먼트의 UI가 생성될 때 호출
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_coin_list2, container, false);

		// The view can be rebuilt while the fragment lives, so paging restarts here and a new
		// items list is made below.
		page = 1;

		// [코인구분] 받아오기
		coinGubun = getArguments().getString("coin_gubun");

		// 소수점 표시 형식 설정
		decimalFormat = new DecimalFormat(decimalPattern);

		// 조회기간 Edit
		startDateEdit = (EditText)rootView.findViewById(R.id.sdate);
		endDateEdit = (EditText)rootView.findViewById(R.id.edate);

		// The fields outlive the view because onCreate is not rerun, so a rebuilt view shows the
		// dates already chosen.
		startDateEdit.setText(startDate);
		endDateEdit.setText(endDate);



		startDateEdit.setOnClickListener(new StartDate2ClickListener(this));
		endDateEdit.setOnClickListener(new EndDate2ClickListener(this));
		rootView.findViewById(R.id.btn_search).setOnClickListener(searchClickListener);


		// 리스트뷰의 아이템
		items = new ArrayList();
		// 어댑터
		adapter = new CoinListAdapter2(this, getActivity(), items);
		// 리스트 뷰
		listView = (ListView)rootView.findViewById(R.id.list);
		sumView1 = (TextView)rootView.findViewById(R.id.tv_sum1);
		sumView2 = (TextView)rootView.findViewById(R.id.tv_sum2);
		sumView3 = (TextView)rootView.findViewById(R.id.tv_sum3);


		// 푸터를 붙임
		LayoutInflater inflater2 = (LayoutInflater)getActivity().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added before setAdapter, which older platform versions require for footer
		// views.
		footerView = inflater2.inflate(R.layout.list_footer, null);
		listView.addFooterView(footerView);


		listView.setAdapter(adapter);
		// 스크롤 이벤트 핸들러
		listView.setOnScrollListener(new InfiniteScroll2Listener(this));


		// 첫번째 페이지를 읽어온다.
		loadPage(page);

		// All three buttons share one listener that switches on the view id; the coin type check
		// below may hide some of them and detach their listeners.
		rootView.findViewById(R.id.btn_withdrawal).setOnClickListener(searchClickListener);	// 출금
		rootView.findViewById(R.id.btn_transfer).setOnClickListener(searchClickListener);		// 이체

		// 구분별 버튼
		if( coinGubun.equals("C") ) {
			rootView.findViewById(R.id.btn_withdrawal).setVisibility(View.GONE);	// 출금
			rootView.findViewById(R.id.btn_withdrawal).setOnClickListener(null);

			rootView.findViewById(R.id.btn_transfer).setVisibility(View.GONE);		// 이체
			rootView.findViewById(R.id.btn_transfer).setOnClickListener(null);
		} else if( coinGubun.equals("T") ) {
			rootView.findViewById(R.id.btn_withdrawal).setVisibility(View.GONE); 	// 출금
			rootView.findViewById(R.id.btn_withdrawal).setOnClickListener(null);

			rootView.findViewById(R.id.btn_transfer).setVisibility(View.VISIBLE);	// 이체
			rootView.findViewById(R.id.btn_transfer).setOnClickListener(searchClickListener);
		}

		return rootView;
	}

	@Override
	public final void startActivityForResult(final Intent intent, final int requestCode) {
		// When nested in CoinTabsFragment, this registers the request code and this fragment's
		// hash code with the parent, and the parent launches the picker, so the result reaches the
		// parent first.
		if( getParentFragment() instanceof CoinTabsFragment ) {
			((CoinTabsFragment) getParentFragment()).registerRequest(requestCode, this.hashCode());
			getParentFragment().startActivityForResult(intent, requestCode);
		} else {
			super.startActivityForResult(intent, requestCode);
		}
	}
}
