/*
 * Hosts a sliding side menu behind a content area, and the fragment in that area is chosen by an
 * integer position. Navigation requests come from the intent, the buttons and other callers, and
 * they go through showFragment or showFragmentWithArgs. These ask createFragment for an instance,
 * swap it into the container with an animation and then call updateTabs to set the title bar, the
 * bottom-button highlights and the padding. The shared fields currentPos and requestLoc carry
 * state between calls: currentPos stops a repeat of the visible position, and requestLoc decides
 * whether a swap joins the back stack. refreshLoginState mirrors the login state into the top
 * button and the menu header.
 */
package kr.co.brivitix.waspace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class Main extends SlidingFragmentActivity {
	
	SlidingMenu slidingMenu;
	ProgressDialog progressDialog;
	
	Intent intent;
	
	protected Fragment menuFragment;
	
	TextView titleView;
	ImageButton gnbButton1;
	ImageButton gnbButton2;
	ImageButton gnbButton3;
	ImageButton gnbButton4;
	ImageButton gnbButton5;
	ImageButton menuButton;
	ImageButton subMenuButton;
	ImageButton logoutButton;
	
	RelativeLayout mainTitleArea;
	RelativeLayout subTitleArea;
	LinearLayout mainContainer;
	
	String pendingTitle = "";
	/**
	 * Copied from the intent's req_loc extra. The value "intro" keeps the next transaction off the
	 * back stack, and any successful show call clears it, so it affects only one navigation.
	 */
	String requestLoc = "";
	
	/**
	 * Position to open at start-up or on a new intent; it stays 0, the home fragment, unless the
	 * intent carries fragment_pos.
	 */
	int fragmentPos = 0;
	/**
	 * Starts at -1, which matches no position, so the first show call is never skipped as a
	 * repeat; onKeyDown also reads it to detect the home screen.
	 */
	int currentPos = -1;
	
	/**
	 * When set, Back calls its refresh() instead of the default back handling.
	 */
	private Refreshable backHandler;
	
	View.OnClickListener buttonClickListener = new MainClickListener(this);
	
	/**
	 * Registered in onResume and removed in onPause, so it only hears back-stack changes while the
	 * activity is in the foreground.
	 */
	FragmentManager.OnBackStackChangedListener backStackListener = new BackStackChangeListener(this);
	
	/**
	 * Returns a new fragment for a position, or null in these cases: position 23, any position not
	 * listed, and positions 1, 5, 25 and 29 when the user is not logged in, where it first shows
	 * the login prompt. Positions 2, 3 and 4 all build a TabsFragment, so they differ only by the
	 * arguments the caller attaches. Callers treat null as a request to stay on the current
	 * screen.
	 */
	private Fragment createFragment(int pos) {
		
		Fragment fragment = null;
		
		switch (pos) {
			case 0 :
				fragment = new MainFragment();
				break;
				
			case 1 :
				
				if (((GlobalUtil)getApplicationContext()).isLoggedIn()) {
					fragment = new HomeFragment();
				} else {
					showLoginRequiredDialog("myoffice");
				}
				
				break;
				
			case 2 :
				fragment = new TabsFragment();
				break;
				
			case 3 :
				fragment = new TabsFragment();
				break;
				
			case 4 :
				fragment = new TabsFragment();
				break;
				
			case 5 :
				
				if (((GlobalUtil)getApplicationContext()).isLoggedIn()) {
					fragment = new BoardTabFragment();
				} else {
					showLoginRequiredDialog("community");
				}
				
				break;
				
			case 6 :
				fragment = new InviteFragment();
				break;
				
			case 20 :
				fragment = new MobileWebFragment();
				break;
				
			case 21 :
				fragment = new MemberInfoTabsFragment();
				break;
				
			case 22 :
				fragment = new JoinMemberListFragment();
				break;
				
			case 23 :
				// no fragment for this position
				break;
				
			case 24 :
				fragment = new CoinTabsFragment();
				break;
				
			case 25 :
				if (((GlobalUtil)getApplicationContext()).isLoggedIn()) {
					fragment = new SudangTabsFragment();
				} else {
					showLoginRequiredDialog("");
				}
				break;
				
			case 26 :
				fragment = new TabsFragment2();
				break;
				
			case 27 :
				fragment = new MemberJoinFragment();
				break;
				
			case 28 :
				fragment = new FindPasswordFragment();
				break;
				
			case 29 :
				
				if (((GlobalUtil)getApplicationContext()).isLoggedIn()) {
					fragment = new MemberTabsFragment();
				} else {
					showLoginRequiredDialog("");
				}
				
				break;
		}
		
		return fragment;
	}
	
	/**
	 * Finds the menu and home fragments by the tags they were added with: "slidingmenu" in
	 * onCreate, and "frag" plus the position in showFragment. Each update is skipped when its
	 * lookup returns null, while the top button is always updated.
	 */
	public final void refreshLoginState() {
		
		MenuFragment menuFragment = (MenuFragment)getSupportFragmentManager().findFragmentByTag("slidingmenu");
		MainFragment mainFragment = (MainFragment)getSupportFragmentManager().findFragmentByTag("frag0");
		
		if (((GlobalUtil)getApplicationContext()).isLoggedIn()) {
			logoutButton.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_top_logout_w));
			
			if (menuFragment != null) {
				menuFragment.username.setText(((GlobalUtil)getApplicationContext()).getMemberName() + "님");
				menuFragment.logonButton.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_slidemenu_logout));
			}
		} else {
			logoutButton.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_top_login_w));
			
			if (menuFragment != null) {
				menuFragment.username.setText("GUEST님");
				menuFragment.logonButton.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_slidemenu_login));
			}
		}
		
		if (mainFragment != null) {
			// Static reset, run only while a fragment tagged frag0 exists.
			MainFragment.reset();
		}
	}
	
	/**
	 * If createFragment returns null, nothing changes, not even currentPos or requestLoc. If pos
	 * is already current, no transaction runs, but requestLoc is still cleared. Example: with
	 * currentPos 2, showFragment(3) builds a TabsFragment with id 3, replaces the container under
	 * tag frag3, adds back-stack entry "3" and lights button 3.
	 */
	public final void showFragment(int pos) {
		Fragment fragment = createFragment(pos);
		
		if (fragment != null) {
			
			if (currentPos != pos) {
				Bundle bundle = new Bundle();
				bundle.putInt("id", pos);
				fragment.setArguments(bundle);
				
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				
				ft.setCustomAnimations(R.anim.fragement_slide1, R.anim.fragement_slide2, R.anim.fragement_slide3, R.anim.fragement_slide4);
				
				ft.replace(R.id.fragment_mainContainer, fragment, "frag" + pos);

				// A screen opened straight from the intro is left off the back stack, so Back does
				// not pop it and leave the container empty.
				if (!requestLoc.equals("intro")) {
					ft.addToBackStack("" + pos);
				}
				
				ft.commit();
				
				// updateTabs also sets currentPos; the title and buttons change only when a
				// transaction actually ran.
				updateTabs(pos);
			}
			
			requestLoc = "";
			currentPos = pos;
		}
	}
	
	/**
	 * Same flow as showFragment, except that the caller's bundle takes the place of the "id"
	 * argument. With null args the fragment gets no arguments, so no "id" is set.
	 */
	public final void showFragmentWithArgs(int pos, Bundle args) {
		Fragment fragment = createFragment(pos);
		
		if (fragment != null) {
			
			if (currentPos != pos) {
				if (args != null) {
					fragment.setArguments(args);
				}
				
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				
				ft.setCustomAnimations(R.anim.fragement_slide1, R.anim.fragement_slide2, R.anim.fragement_slide3, R.anim.fragement_slide4);
				
				ft.replace(R.id.fragment_mainContainer, fragment, "frag" + pos);

				if (!requestLoc.equals("intro")) {
					ft.addToBackStack("" + pos);
				}
				
				ft.commit();
				
				updateTabs(pos);
			}
			
			requestLoc = "";
			currentPos = pos;
		}
	}
	
	/**
	 * loc goes to the confirm listener; createFragment passes "myoffice", "community" or an empty
	 * string.
	 */
	public final void showLoginRequiredDialog(String loc) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		alertDialogBuilder.setTitle(R.string.app_name);
		alertDialogBuilder.setMessage("로그인이 필요한 서비스입니다.\n로그인페이지로 이동하시겠습니까?");
		alertDialogBuilder.setPositiveButton("확인", new RedirectDialogListener(this, loc));
		alertDialogBuilder.setNegativeButton("취소", new CancelDialogListener(this));
		
		alertDialogBuilder.show();
	}
	
	/**
	 * Only one handler is kept, so a later call replaces an earlier one, and null restores default
	 * Back.
	 */
	public final void setBackHandler(Refreshable refresher) {
		backHandler = refresher;
	}
	
	public final void showLogoutDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		alertDialogBuilder.setTitle(R.string.app_name);
		alertDialogBuilder.setMessage("로그아웃 하시겠습니까?");
		alertDialogBuilder.setPositiveButton("확인", new LogoutDialogListener(this));
		alertDialogBuilder.setNegativeButton("취소", new CloseDialogListener(this));
		
		alertDialogBuilder.show();
	}
	
	/**
	 * Sets every bottom button to its off image, then lights at most one and picks a title. Below
	 * 20: position 0 lights button 1 with no title, 1 lights button 4, 2 and 3 light buttons 2 and
	 * 3, 6 lights button 5, and 4 and 5 light none. Positions 20 and up all light button 4.
	 */
	public final void updateTabs(int pos) {
		String title = "";
				
		gnbButton1.setImageResource(R.drawable.btn_bottom_01);
		gnbButton2.setImageResource(R.drawable.btn_bottom_02);
		gnbButton3.setImageResource(R.drawable.btn_bottom_03);
		gnbButton4.setImageResource(R.drawable.btn_bottom_04);
		gnbButton5.setImageResource(R.drawable.btn_bottom_05);
		
		if (pos < 20) {
			switch (pos) {
			
				case 0 :
					gnbButton1.setImageResource(R.drawable.btn_bottom_01_on);
					break;
					
				case 1 :
					title = getResources().getString(R.string.title_main_menu1);
					gnbButton4.setImageResource(R.drawable.btn_bottom_04_on);
					break;
					
				case 2 :
					title = getResources().getString(R.string.title_main_menu2);
					gnbButton2.setImageResource(R.drawable.btn_bottom_02_on);
					break;
					
				case 3 :
					title = getResources().getString(R.string.title_main_menu3);
					gnbButton3.setImageResource(R.drawable.btn_bottom_03_on);
					break;
					
				case 4 :
					title = getResources().getString(R.string.title_main_menu4);
					break;
					
				case 5 :
					title = getResources().getString(R.string.title_main_menu5);
					break;
					
				case 6 :
					title = getResources().getString(R.string.title_main_menu6);
					gnbButton5.setImageResource(R.drawable.btn_bottom_05_on);
					break;
					
			}
		} else {
			gnbButton4.setImageResource(R.drawable.btn_bottom_04_on);
			
			switch (pos) {
				case 20 :
					title = getResources().getString(R.string.title_office_menu1);
					break;
					
				case 21 :
					title = getResources().getString(R.string.title_office_menu2);
					break;
					
				case 22 :
					title = getResources().getString(R.string.title_office_menu3);
					break;
					
				case 23 :
					title = getResources().getString(R.string.title_office_menu4);
					break;
					
				case 24 :
					title = getResources().getString(R.string.title_office_menu5);
					break;
					
				case 25 :
					title = getResources().getString(R.string.title_office_menu6);
					break;
					
				case 26 :
					title = getResources().getString(R.string.title_office_menu7);
					break;
					
				case 27 :
					// Position 27 reuses the title of position 22.
					title = getResources().getString(R.string.title_office_menu3);
					break;
					
				case 28 :
					title = getResources().getString(R.string.title_office_menu8);
					break;
					
				case 29 :
					title = getResources().getString(R.string.title_office_menu9);
					break;
					
			}
		}
		
		// An empty title, as for position 0 or an unknown position, leaves the previous title text
		// on screen.
		if (!title.equals("")) {
			titleView.setText(title);
		}
		
		currentPos = pos;
		
		// Positions 0 and 1 use the main title bar with a flush container, and every other
		// position uses the sub title bar with the container pushed down.
		if (pos == 0 || pos == 1) {
			if (subTitleArea.getVisibility() == View.VISIBLE) {
				subTitleArea.setVisibility(View.GONE);
			}
			
			if (mainTitleArea.getVisibility() == View.GONE) {
				mainTitleArea.setVisibility(View.VISIBLE);
			}
			
			mainContainer.setPadding(0, 0, 0, 0);
		} else {
			if (mainTitleArea.getVisibility() == View.VISIBLE) {
				mainTitleArea.setVisibility(View.GONE);
			}
			
			if (subTitleArea.getVisibility() == View.GONE) {
				subTitleArea.setVisibility(View.VISIBLE);
			}
			
			// Converts 55 dp to pixels. At density 2.0 this gives 110 px, and at 1.5 it gives 82,
			// since the cast truncates 82.5.
			int paddingTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
			mainContainer.setPadding(0, paddingTop, 0, 0);
		}
		
		// Hides the board buttons on every position but 5; this method never shows them.
		if ((pos != 5)) {
			((ImageButton)findViewById(R.id.btn_board_reg)).setVisibility(View.GONE);
			((ImageButton)findViewById(R.id.btn_board_mod)).setVisibility(View.GONE);
			((ImageButton)findViewById(R.id.btn_board_del)).setVisibility(View.GONE);
		}
	}
	
	/**
	 * A registered handler replaces default Back entirely, including popping fragments, until
	 * setBackHandler(null) clears it.
	 */
	@Override
	public void onBackPressed() {
		
		if (backHandler != null) {
			backHandler.refresh();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		mainContainer = (LinearLayout)findViewById(R.id.fragment_mainContainer);
		
		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		
		// On a fresh start the menu fragment is created and tagged. After a restore the fragment
		// manager has already re-added it, so it is fetched by container id instead of adding a
		// duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			menuFragment = new MenuFragment();
			t.replace(R.id.menu_frame, menuFragment, "slidingmenu");
			t.commit();
		} else {
			menuFragment = this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}
		
		// customize the SlidingMenu
		slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		// Margin mode lets the menu be dragged open only from the screen edge.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		
		titleView = (TextView)findViewById(R.id.title);
		
		gnbButton1 = (ImageButton)findViewById(R.id.btn_gnb_01);
		gnbButton2 = (ImageButton)findViewById(R.id.btn_gnb_02);
		gnbButton3 = (ImageButton)findViewById(R.id.btn_gnb_03);
		gnbButton4 = (ImageButton)findViewById(R.id.btn_gnb_04);
		gnbButton5 = (ImageButton)findViewById(R.id.btn_gnb_05);
		
		gnbButton1.setOnClickListener(buttonClickListener);
		gnbButton2.setOnClickListener(buttonClickListener);
		gnbButton3.setOnClickListener(buttonClickListener);
		gnbButton4.setOnClickListener(buttonClickListener);
		gnbButton5.setOnClickListener(buttonClickListener);
		
		menuButton = (ImageButton)findViewById(R.id.btn_menu);
		menuButton.setOnClickListener(buttonClickListener);
		subMenuButton = (ImageButton)findViewById(R.id.btn_sub_menu);
		subMenuButton.setOnClickListener(buttonClickListener);
		
		logoutButton = (ImageButton)findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(buttonClickListener);
		
		mainTitleArea = (RelativeLayout)findViewById(R.id.main_title_area);
		subTitleArea = (RelativeLayout)findViewById(R.id.sub_title_area);
		
		intent = getIntent();
		
		// Without fragment_pos, the home screen opens and, with requestLoc empty, is added to the
		// back stack.
		if (intent.hasExtra("fragment_pos")) {
			fragmentPos = intent.getIntExtra("fragment_pos", 0);
			requestLoc = intent.getStringExtra("req_loc");
		}
		
		showFragment(fragmentPos);
		
		// Must follow the assignment of logoutButton above, which this call updates.
		refreshLoginState();
	}
	
	/**
	 * Builds a dialog for a showDialog id: 0 is a cancelable loading spinner, 1 a non-cancelable
	 * processing spinner with a title, and 2 a cancelable upload spinner. Each case overwrites
	 * progressDialog, so the field holds the one built last; any other id returns null.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;
		
		switch (id) {
			case 0 :
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("로딩중입니다...");
				progressDialog.setCancelable(true);
				dialog = progressDialog;
				break;
				
			case 1 :
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("처리중...");
				progressDialog.setMessage("데이터를 처리중입니다.\n잠시만 기다려 주십시오.");
				progressDialog.setCancelable(false);
				dialog = progressDialog;
				break;
				
			case 2 :
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("업로드중...");
				progressDialog.setMessage("잠시만 기다려 주십시오.");
				progressDialog.setCancelable(true);
				dialog = progressDialog;
				break;
				
		}
		
		return dialog;
	}
	
	/**
	 * Back in any other state, and every other key, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// On the home screen with the menu closed, Back asks before exiting
		if (keyCode == KeyEvent.KEYCODE_BACK && currentPos == 0 && !getSlidingMenu().isMenuShowing()) {
			// The prompt appears on key down only, and true is still returned for other actions,
			// so the default Back never runs here.
			switch (event.getAction()) {
				case KeyEvent.ACTION_DOWN :
					switch (keyCode) {
						case KeyEvent.KEYCODE_BACK :
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
							
							alertDialogBuilder.setTitle(R.string.app_name);
							alertDialogBuilder.setMessage("어플을 종료하시겠습니까?");
							alertDialogBuilder.setPositiveButton("확인", new ExitDialogListener(this));
							alertDialogBuilder.setNegativeButton("취소", new DismissDialogListener(this));
							
							alertDialogBuilder.show();
							break;
					}
					break;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
		return true;
	}
	
	/**
	 * Stores the new intent so later getIntent calls see it, and navigates only when it carries
	 * fragment_pos.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		if (intent != null) {
			setIntent(intent);
			
			if (intent.hasExtra("fragment_pos")) {
				fragmentPos = intent.getIntExtra("fragment_pos", 0);
				requestLoc = intent.getStringExtra("req_loc");
				// When the position is already showing, the screen stays as it is and only
				// requestLoc is cleared.
				showFragment(fragmentPos);
				refreshLoginState();
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
	}
}
