/*
 * Routes taps on the seven home buttons to screens on the fragment's Main activity by view id.
 * Five buttons switch fragments directly. The other two open a list dialog whose choice is handled
 * by OrgChoiceListener or ContractTypeListener. Unknown ids are ignored.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.view.View;

final class HomeClickListener implements View.OnClickListener {
	/** @dependencies */
	final HomeFragment fragment;
	
	/**
	 * @constructor
	 * @param fragment
	 */
	HomeClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.btn_home_01:
			fragment.main.showFragment(20);
			break;
			
		case R.id.btn_home_02:
			fragment.main.showFragment(21);
			break;
			
		case R.id.btn_home_03:
			fragment.main.showFragment(22);
			break;
			
		case R.id.btn_home_04:
			// 후원/추천 두 가지 조직도 중 하나를 고르도록 다이얼로그로 목록 표기
        	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getActivity());
            alertBuilder.setTitle("조직표를 선택해주세요");
            // The position of each label is the index OrgChoiceListener receives, so the first
            // chart is sent on as ORG_GUBUN "0" and the second as "1".
            String[] orgGubunList = new String[] {"후원조직도", "추천조직도"};
            alertBuilder.setItems(orgGubunList, new OrgChoiceListener(fragment));
            alertBuilder.create();
            alertBuilder.show();
			break;
			
		case R.id.btn_home_05:
			fragment.main.showFragment(24);
			break;
			
		case R.id.btn_home_06:
			
        	AlertDialog.Builder alertBuilder2 = new AlertDialog.Builder(fragment.getActivity());
            alertBuilder2.setTitle("거래종류를 선택해주세요");
            // Labels come from string resources; their order fixes the index that
            // ContractTypeListener maps to fragments 25 and 29, so reordering them swaps the
            // target screens.
            String[] contractGubunList = new String[] {fragment.getResources().getString(R.string.title_office_menu6), fragment.getResources().getString(R.string.title_office_menu9)};
            alertBuilder2.setItems(contractGubunList, new ContractTypeListener(fragment));
            alertBuilder2.create();
            alertBuilder2.show();
			break;	
			
		case R.id.btn_home_07:
			fragment.main.showFragment(26);
			break;
					
		default:
			break;
		}
	}
}
