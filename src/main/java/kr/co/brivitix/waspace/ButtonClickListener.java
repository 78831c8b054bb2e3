package kr.co.brivitix.waspace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// 주소 검색, 상세주소 팝업의 닫기와 확인 버튼 클릭 이벤트 리스너
final class ButtonClickListener implements View.OnClickListener {

	final AddressMain activity;

	ButtonClickListener(AddressMain activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// 새 검색어는 1페이지부터 다시 읽는다
			activity.page = 1;
			activity.addressList.clear();
			activity.adapter.notifyDataSetChanged();

			// 지난 검색에서 떼어낸 로딩 footer를 다시 붙인다
			if (activity.isLastPage) {
				activity.listView.addFooterView(activity.footerView);
				activity.isLastPage = false;
			}

			AddressMain.startAddressSearch(activity, activity.page);
			break;
		case R.id.btn_pop_close:
			activity.detailArea.setVisibility(View.GONE);
			break;
		case R.id.btn_pop_ok:
			// 선택한 주소와 입력한 상세주소를 호출한 화면에 돌려준다
			AddressHolder item = (AddressHolder) activity.addressList.get(activity.selectedIndex);

			Intent result = new Intent();
			result.putExtra("zip_no", item.zipCode);
			result.putExtra("road_addr", item.roadAddressPart1);
			result.putExtra("jibun_addr", item.jibunAddress);
			result.putExtra("detail_addr", activity.detailEdit.getText().toString());

			activity.setResult(Activity.RESULT_OK, result);
			activity.finish();
			break;
		}
	}
}
