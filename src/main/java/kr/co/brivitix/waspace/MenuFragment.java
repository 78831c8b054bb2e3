/*
 * Slide menu screen hosted by Main. onCreateView inflates the menu layout, keeps the host as main,
 * and routes every menu button and text item to one shared MenuClickListener2; it then loads the
 * "appConfig" preferences and asks Main to refresh the login display. showLoginDialog is the
 * prompt that listener raises for services that need a login, with LoginRedirectListener and
 * DismissListener2 as its buttons.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 슬라이드 메뉴 화면.
 */
public final class MenuFragment extends Fragment {
    View view;
    /**
     * Written by MenuClickListener2 on every click; false until the first click.
     */
    boolean loggedIn = false;
    SharedPreferences prefs;
    /**
     * Set by MenuClickListener2 each time it launches the Login activity.
     */
    Intent loginIntent;
    TextView username;
    ImageButton logonButton;
    /**
     * Assigned in onCreateView, so it is null before the view has been created.
     */
    Main main;
    
    /**
     * 로그인이 필요한 서비스를 클릭하였을 때 로그인 페이지로 이동할지 묻는다.
     */
    public final void showLoginDialog(String redirectPage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        
        builder.setMessage("로그인이 필요한 서비스입니다.\n로그인페이지로 이동하시겠습니까?");
        
        // The redirect page is forwarded to LoginRedirectListener, which hands it to the Login
        // activity.
        builder.setPositiveButton("확인", new LoginRedirectListener(this, redirectPage));
        builder.setNegativeButton("취소", new DismissListener2(this));
        builder.show();
    }
    
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_menu_list, container, false);
        // The cast requires the hosting activity to be Main; any other host throws
        // ClassCastException.
        main = (Main) getActivity();
        // Every registered view shares the one clickListener, which switches on the view id.
        view.findViewById(R.id.btn_config).setOnClickListener(clickListener);
        username = (TextView) view.findViewById(R.id.tv_username);
        logonButton = (ImageButton) view.findViewById(R.id.btn_logon);
        logonButton.setOnClickListener(clickListener); 
        
        view.findViewById(R.id.btn_slidemenu_myinfo).setOnClickListener(clickListener); //내정보
        view.findViewById(R.id.btn_slidemenu_virtual).setOnClickListener(clickListener); //VIRTUAL
        view.findViewById(R.id.btn_slidemenu_community).setOnClickListener(clickListener); //커뮤니티
        view.findViewById(R.id.btn_slidemenu_myoffice).setOnClickListener(clickListener); //마이오피스
        
        view.findViewById(R.id.btn_friend_find02).setOnClickListener(clickListener); 
        view.findViewById(R.id.btn_friend_find03).setOnClickListener(clickListener); 
        view.findViewById(R.id.btn_friend_find01).setOnClickListener(clickListener); 
        
        view.findViewById(R.id.tv_about).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_virtual).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_waspace).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_community).setOnClickListener(clickListener); //커뮤니티
        view.findViewById(R.id.btn_view_wacoin).setOnClickListener(clickListener); //WACOIN 조회
        
        // MODE_PRIVATE keeps the "appConfig" file readable only by this app.
        prefs = main.getSharedPreferences("appConfig", Context.MODE_PRIVATE);
        // Runs after username and logonButton have been looked up.
        main.refreshLoginState();
        
        return view;
    }
    
    /**
     * Field initializers run when the fragment is constructed, so this listener already exists
     * when onCreateView wires the views, even though it is declared last.
     */
    View.OnClickListener clickListener = new MenuClickListener2(this);
}
