/*
 * Value holder for one submenu entry built by MenuListLoader: its code, display name, and the URL
 * its tab page loads.
 */
package kr.co.brivitix.waspace;

final class MenuItem {
    final TabsFragment fragment;

    String menuCd;
    String menuName;
    String menuUrl;
    
    MenuItem(TabsFragment tabsFragment, String menuCd, String menuName, String menuUrl) {
        this.fragment = tabsFragment;
        this.menuCd = menuCd;
        this.menuName = menuName;
        this.menuUrl = menuUrl;
    }
}
