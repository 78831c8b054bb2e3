/*
 * Loading happens in a set order: onCreateView reads menu_cd and the optional tab_index, starts
 * the background load, and wires an empty pager and tab indicator. When the loader posts back,
 * showMenus swaps in the titles, refreshes adapter and indicator, and either hides the indicator
 * for a single tab or moves to the requested tab.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * menu_cd 에 해당하는 하위 메뉴들을 탭으로 구분하여 표시한다.
 * 각 탭의 Child fragment 로 WebViewFragment 를 사용한다.
 */
public final class TabsFragment extends Fragment {
    View view;
    FragmentPagerAdapter adapter;
    ViewPager pager;
    TabPageIndicator indicator;
    /**
     * Null until MenuListLoader assigns a new list on the loader thread.
     */
    ArrayList<MenuItem> menuItems;
    String menuCd = "";
    /**
     * 0 selects the first tab when the arguments carry no tab_index.
     */
    int tabIndex = 0;
    
    /**
     * An empty array makes getCount return 0 before the load finishes.
     */
    String[] tabTitles = new String[] {};
    
    // 메뉴 목록을 별도 스레드에서 불러온다. 다 불러오면 UI 스레드에서 showMenus 가 탭을 채운다.
    private boolean loadMenus() {
        Thread thread = new Thread(new MenuListLoader(this));
        thread.start();
        return true;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // getArguments must be non-null and hold menu_cd, which MenuListLoader sends as the
        // request parameter.
        menuCd = args.getString("menu_cd");
        if (args.containsKey("tab_index")) {
            tabIndex = args.getInt("tab_index");
        }
        
        view = inflater.inflate(R.layout.simple_tabs, container, false);
        // view is already inflated, which the loader needs for view.post; the posted update runs
        // on the UI thread only after this method returns, so adapter, pager and indicator exist
        // by then.
        loadMenus();
        adapter = new TabPagerAdapter(this, getChildFragmentManager());

        pager = (ViewPager) view.findViewById(R.id.pager);
        
        // Keeps up to three pages on each side alive, so their web pages are not reloaded when
        // moving between nearby tabs.
        pager.setOffscreenPageLimit(3); 
        
        pager.setAdapter(adapter);

        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        
        return view;
    }
    
    final void showMenus(String[] titles) {
        tabTitles = titles;
        adapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
        // Zero or one menu hides the tab strip; with 3 menus and tabIndex 2 the third tab is
        // selected.
        if (menuItems.size() <= 1) {
            indicator.setVisibility(View.GONE);
        }
        else {
            pager.setCurrentItem(tabIndex);
        }
    }
    
    @Override
    public final void onDestroy() {
        // ViewCleaner.clean runs on the inflated view and a garbage collection is requested before
        // the framework's own teardown.
        ViewCleaner.clean(view);
        System.gc();
        super.onDestroy();
    }
}
