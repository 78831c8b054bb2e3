/*
 * Background job that fetches the submenu list for a TabsFragment's menuCd, fills the fragment's
 * menuItems, and hands the titles back to the UI thread. It runs on a plain thread started by
 * TabsFragment.loadMenus, so the view update is posted through the fragment's view as a
 * ShowMenusRunnable instead of being done here.
 */
package kr.co.brivitix.waspace;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class MenuListLoader implements Runnable {
    final TabsFragment fragment;

    MenuListLoader(TabsFragment tabsFragment) {
        this.fragment = tabsFragment;
    }

    @Override
    public final void run() {
        String url = "http://app.example/android/getMenuList.asp";
        String params = "menu_cd="+fragment.menuCd;
        fragment.getActivity().getApplicationContext();
        String result = GlobalUtil.postRequest(url, params);
        // An empty reply changes nothing; menuItems keeps its previous value, which is null on the
        // first load.
        if (!result.equals("")) {
            try {
                // A new list replaces the old one before parsing starts.
                fragment.menuItems = new ArrayList<MenuItem>();
                JSONArray jarr = new JSONArray(result);
                int length = jarr.length();
                // titles runs parallel to menuItems: titles[i] is the name of menuItems.get(i),
                // which TabPagerAdapter relies on.
                String[] titles = new String[length];
                for (int i = 0; i < length; i++) {
                    JSONObject json = jarr.getJSONObject(i);
                    fragment.menuItems.add(new MenuItem(
                            fragment,
                            json.getString("menu_cd"), 
                            json.getString("menu_name"), 
                            json.getString("menu_url"))
                            );
                    titles[i] = json.getString("menu_name");
                }
                fragment.view.post(new ShowMenusRunnable(fragment, titles));
            }
            catch (Exception e) {
                // A parse error leaves menuItems partly filled and posts nothing, so the tabs stay
                // as they were.
                e.printStackTrace();
            }
        }
    }
}
