package kr.co.brivitix.waspace;

import android.view.View;
import android.widget.AdapterView;

// 주소록 리스트의 각 아이템 클릭 이벤트 리스너 정의
final class AddressItemClickListener implements AdapterView.OnItemClickListener {
	
	// 변수 설정
 	final AddressMain activity;

	/**
	 * @constructor
	 */
	AddressItemClickListener(AddressMain activity) {
		this.activity = activity;
	}
    
    @Override
    public final void onItemClick(AdapterView <?> parent, View view, int position, long id) {
    	activity.selectedIndex = position;
        AddressMain.showDetailPopup(activity);
    }
}
