package infor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;

/**
 * Waits until the browser of a selected drawer connection has its nodes, then shows it in place
 * of the connection list; a failed load leaves the list and shows the error.
 */
public class NodesLoadedObserver implements Observer<ResultHolder<List<ContentBrowserNode>>> {
    public final NavigationMenuFragment fragment;
    public final ContentConnection2 connection;
    public final ContentBrowserFragment2 browser;
    public final ValueObserver<SideMenuFragment.ItemAction> onAction;
    public final LiveData<ResultHolder<List<ContentBrowserNode>>> nodes;

    public NodesLoadedObserver(NavigationMenuFragment fragment, ContentConnection2 connection, ContentBrowserFragment2 browser,
                               ValueObserver<SideMenuFragment.ItemAction> onAction, LiveData<ResultHolder<List<ContentBrowserNode>>> nodes) {
        this.fragment = fragment;
        this.connection = connection;
        this.browser = browser;
        this.onAction = onAction;
        this.nodes = nodes;
    }

    @Override
    public void onChanged(ResultHolder<List<ContentBrowserNode>> holder) {
        if (holder == null) {
            nodes.removeObserver(this);
            onAction.accept(SideMenuFragment.ItemAction.HIDE_PROGRESS_BAR);
            return;
        }
        // A holder published before its load ends carries only what cancels the load.
        fragment.pendingRequest = holder.failure;
        ResultWrapper<List<ContentBrowserNode>> result = holder.success;
        if (result == null) {
            return;
        }
        nodes.removeObserver(this);
        fragment.pendingRequest = null;
        if (result.error == null) {
            onAction.accept(SideMenuFragment.ItemAction.SELECT_ITEM);
            fragment.showRootMenu(browser);
        } else {
            onAction.accept(SideMenuFragment.ItemAction.HIDE_PROGRESS_BAR);
            AppUtils.showToastMessage(result.error, 1);
        }
    }
}
