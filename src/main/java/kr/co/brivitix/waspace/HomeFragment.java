/*
 * Builds the home screen from the home layout and wires all seven home buttons to one shared
 * HomeClickListener. That listener and the dialog listeners it creates reach back into this
 * fragment for its Main activity, its resources and the orgIntent field. main is assigned in
 * onCreateView before the listeners are attached, so it is set by the time a button can be tapped.
 */
package kr.co.brivitix.waspace;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;

/**
 * 홈 영역 화면 구성하기
 */
public final class HomeFragment extends Fragment {
	
	// 홈 버튼 클릭 리스너
	View.OnClickListener itemClickListener;
    /**
     * Filled in by OrgChoiceListener just before it starts the org chart activity.
     */
    Intent orgIntent;
    int tabIndex = 0;	
    Main main;

    /**
     * @constructor
     */
    public HomeFragment() {
		super();
		this.itemClickListener = new HomeClickListener(this);
	}

    
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {        
        View rootView = inflater.inflate(R.layout.home, container, false);

        // 메인 액티비티 가져오기
        main = (Main) getActivity();

		rootView.findViewById(R.id.btn_home_01).setOnClickListener(itemClickListener);
		rootView.findViewById(R.id.btn_home_02).setOnClickListener(itemClickListener);
		rootView.findViewById(R.id.btn_home_03).setOnClickListener(itemClickListener);
		rootView.findViewById(R.id.btn_home_04).setOnClickListener(itemClickListener);
		rootView.findViewById(R.id.btn_home_05).setOnClickListener(itemClickListener);
		rootView.findViewById(R.id.btn_home_06).setOnClickListener(itemClickListener);
		rootView.findViewById(R.id.btn_home_07).setOnClickListener(itemClickListener);		
        
        return rootView;
	}	
}
