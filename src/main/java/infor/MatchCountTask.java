package infor;

/**
 * Search progress of a browser page, run on the UI thread: 0 starts a search (no node examined
 * yet, no result), 1 counts one more examined node. The menu shows the count while the search
 * runs (MenuRootFragment.updateSearchProgress).
 */
public final class MatchCountTask implements Runnable {
    public final NodeSearchController owner;
    public final int mode;

    public MatchCountTask(NodeSearchController owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        NodeBrowserFragment page = owner.navigator;
        if (page == null) {
            return;
        }
        synchronized ((MenuRootFragment) owner.listener) {
            if (mode == 0) {
                owner.matchCount = 0;
                page.pendingRefresh = false;
                page.searchResultCount = 0;
            } else {
                owner.matchCount++;
            }
            page.selectedPosition = owner.matchCount;
            MenuRootFragment root = page.getListController();
            if (root.currentFragment == page) {
                root.updateSearchProgress();
            }
        }
    }
}
