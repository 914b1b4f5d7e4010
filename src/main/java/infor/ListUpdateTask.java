package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {
    public final int mode;
    public final SearchFilter owner;
    public final String query;

    public ListUpdateTask(SearchFilter searchFilter, String query, int n) {
        mode = n;
        owner = searchFilter;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SearchFilter searchFilter = owner;
                String query = this.query;
                MenuRootListener<ContentBrowserNode> contentBrowserNodeMenuRootListener = searchFilter.listener;
                ArrayList<ContentBrowserNode> arrayList = new ArrayList<ContentBrowserNode>(searchFilter.results);
                MenuFragment menuFragment = searchFilter.browser;
                synchronized ((RootMenuFragment) contentBrowserNodeMenuRootListener) {
                    menuFragment.temporaryNodes = arrayList;
                    menuFragment.pendingRefresh = true;
                    menuFragment.searchResultCount = arrayList.size();
                    menuFragment.setSearchResults(arrayList, query);
                    RootMenuFragment rootMenuFragment = menuFragment.getListController();
                    if (rootMenuFragment.currentFragment == menuFragment) {
                        rootMenuFragment.updateSearchProgress();
                    }
                    return;
                }
            }
            default: {
                SearchFilter searchFilter = owner;
                String query = this.query;
                MenuRootListener<ContentBrowserNode> contentBrowserNodeMenuRootListener = searchFilter.listener;
                ArrayList<ContentBrowserNode> arrayList = new ArrayList<ContentBrowserNode>(searchFilter.results);
                MenuFragment menuFragment = searchFilter.browser;
                synchronized ((RootMenuFragment) contentBrowserNodeMenuRootListener) {
                    menuFragment.temporaryNodes = arrayList;
                    menuFragment.pendingRefresh = false;
                    menuFragment.setSearchResults(arrayList, query);
                    return;
                }
            }
        }
    }
}
