/*
 * A runnable that publishes a snapshot of a search controller's results to that controller's
 * NodeBrowserFragment. The update runs while holding the lock of the controller's listener, cast
 * to MenuRootFragment. Mode 0 marks a pending refresh, records the result count and updates search
 * progress when the fragment is the one shown. Any other mode marks no pending refresh and only
 * passes on the results.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {
    /**
     * 0 selects the refreshing path; any other value takes the default branch.
     */
    public final int mode;
    public final NodeSearchController owner;
    public final String query;

    public ListUpdateTask(NodeSearchController searchFilter, String query, int n) {
        mode = n;
        owner = searchFilter;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                NodeSearchController searchFilter = owner;
                String query = this.query;
                MenuRootListener<ContentBrowserNode> contentBrowserNodeMenuRootListener = searchFilter.listener;
                // Copies the results so the fragment keeps a list that is not affected by later
                // changes to the controller's own list.
                ArrayList<ContentBrowserNode> arrayList = new ArrayList<ContentBrowserNode>(searchFilter.results);
                NodeBrowserFragment menuFragment = searchFilter.navigator;
                // The cast throws ClassCastException if the listener is not a MenuRootFragment.
                synchronized ((MenuRootFragment) contentBrowserNodeMenuRootListener) {
                    menuFragment.temporaryNodes = arrayList;
                    menuFragment.pendingRefresh = true;
                    menuFragment.searchResultCount = arrayList.size();
                    menuFragment.setSearchResults(arrayList, query);
                    MenuRootFragment rootMenuFragment = menuFragment.getListController();
                    // Progress is refreshed only when this fragment is the one its list controller
                    // shows.
                    if (rootMenuFragment.currentFragment == menuFragment) {
                        rootMenuFragment.updateSearchProgress();
                    }
                    return;
                }
            }
            default: {
                NodeSearchController searchFilter = owner;
                String query = this.query;
                MenuRootListener<ContentBrowserNode> contentBrowserNodeMenuRootListener = searchFilter.listener;
                ArrayList<ContentBrowserNode> arrayList = new ArrayList<ContentBrowserNode>(searchFilter.results);
                NodeBrowserFragment menuFragment = searchFilter.navigator;
                synchronized ((MenuRootFragment) contentBrowserNodeMenuRootListener) {
                    menuFragment.temporaryNodes = arrayList;
                    menuFragment.pendingRefresh = false;
                    menuFragment.setSearchResults(arrayList, query);
                    return;
                }
            }
        }
    }
}
