package kr.co.brivitix.waspace;

/**
 * Posted by MenuListLoader on the fragment's view once the menus are read, so the tabs change on the UI thread.
 */
final class ShowMenusRunnable implements Runnable {
    final TabsFragment fragment;
    private final String[] titles;

    ShowMenusRunnable(TabsFragment fragment, String[] titles) {
        this.fragment = fragment;
        this.titles = titles;
    }

    @Override
    public final void run() {
        fragment.showMenus(titles);
    }
}
