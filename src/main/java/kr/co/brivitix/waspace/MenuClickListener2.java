/*
 * One click handler for every button and text item in the slide menu. Each click first rereads the
 * login state from the GlobalUtil application object into MenuFragment.loggedIn, then dispatches
 * on the view id: log on or off, open a Main fragment by index and close the sliding menu, show
 * the login prompt, or show a "준비중입니다." toast.
 */
package kr.co.brivitix.waspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class MenuClickListener2 implements View.OnClickListener {
    final MenuFragment fragment;

    MenuClickListener2(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public final void onClick(View v) {
        // Rereading on every click means a login or logout done elsewhere is seen without
        // rebuilding the menu.
        fragment.loggedIn = ((GlobalUtil) fragment.main.getApplicationContext()).isLoggedIn();
        // The bundle is only filled and used by the tv_about, tv_virtual and tv_waspace cases.
        Bundle bundle = new Bundle();
        
        switch (v.getId()) {
        case R.id.btn_logon:
            // When logged in the same button asks Main to show its logout dialog; otherwise it
            // opens Login with "main" as the redirect page.
            if (fragment.loggedIn) {
                fragment.main.showLogoutDialog();
            }
            else {
                fragment.loginIntent = new Intent(fragment.getActivity(), Login.class);
                fragment.loginIntent.putExtra("redirect_page", "main");
                // If a Login activity is already in the task, activities above it are finished and
                // that instance receives the intent instead of a new copy starting.
                fragment.loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(fragment.loginIntent);
            }
            break;
            
        // These four slide menu buttons only show the toast.
        case R.id.btn_slidemenu_myinfo:
            Toast.makeText(fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
            break;
        case R.id.btn_slidemenu_virtual:
            Toast.makeText(fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
            break;
        case R.id.btn_slidemenu_community:
            Toast.makeText(fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
            break;
        case R.id.btn_slidemenu_myoffice:
            Toast.makeText(fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
            break;    
        
        // All three friend_find buttons act alike: logged in, they open fragment index 6 and close
        // the menu; logged out, they raise the login prompt with an empty redirect page.
        case R.id.btn_friend_find01: 
            if (fragment.loggedIn) {
                fragment.main.showFragment(6);
                fragment.main.getSlidingMenu().toggle();
            }
            else {
                fragment.showLoginDialog("");
            }
            break;
        case R.id.btn_friend_find02: 
            if (fragment.loggedIn) {
                fragment.main.showFragment(6);
                fragment.main.getSlidingMenu().toggle();
            }
            else {
                fragment.showLoginDialog("");
            }
            break;
        case R.id.btn_friend_find03: 
            if (fragment.loggedIn) {
                fragment.main.showFragment(6);
                fragment.main.getSlidingMenu().toggle();
            }
            else {
                fragment.showLoginDialog("");
            }
            break;
            
        // Each text item passes its own menu code under "menu_cd" with its own fragment index:
        // about 2, virtual 3, waspace 4.
        case R.id.tv_about:
        	bundle.putString("menu_cd", "about");
            fragment.main.showFragmentWithArgs(2, bundle);
            fragment.main.getSlidingMenu().toggle();
            break;
        case R.id.tv_virtual:
        	bundle.putString("menu_cd", "virtual");
            fragment.main.showFragmentWithArgs(3, bundle);
            fragment.main.getSlidingMenu().toggle();
            break;
        case R.id.tv_waspace:
        	bundle.putString("menu_cd", "waspace");
            fragment.main.showFragmentWithArgs(4, bundle);
            fragment.main.getSlidingMenu().toggle();
            break;
        case R.id.tv_community:
        	Toast.makeText(fragment.getActivity(), "준비중입니다.", Toast.LENGTH_SHORT).show();
            break;
            
        // Ids with no case, such as btn_config and btn_view_wacoin, end here with no action.
        default: 
            break;
        }
    }
}
