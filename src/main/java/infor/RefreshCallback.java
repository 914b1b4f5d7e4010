package infor;

import java.util.List;
import java.util.Objects;

public class RefreshCallback implements TaskCallback {
    public final RefreshProcess owner;

    public RefreshCallback(RefreshProcess process) {
        owner = process;
    }

    @Override
    public void onSuccess(Object result) {
        List list = (List) result;
        ContentBrowserListForDocks contentBrowserListForDocks = owner.listBase.docksList;
        MultiplexListener listener = new MultiplexListener(this);
        // Restoring happens only when the docks list can update and a child key is saved. No
        // fragment under that key also skips the restore and the listener.
        if (contentBrowserListForDocks.canUpdate() && contentBrowserListForDocks.childState.key != null) {
            androidx.fragment.app.FragmentManager fragmentManager = contentBrowserListForDocks.getChildFragmentManager();
            NodeBrowserFragment fragment = (NodeBrowserFragment) fragmentManager.findFragmentByTag(contentBrowserListForDocks.childState.key);
            if (fragment != null) {
                contentBrowserListForDocks.restoreNode(fragment, fragment.node);
                fragmentManager.popBackStackImmediate(contentBrowserListForDocks.childState.key, 0);
                contentBrowserListForDocks.updateBackStackDepth(fragmentManager.getBackStackEntryCount());
                listener.onResult(Boolean.TRUE);
            }
        }
    }

    /**
     * Errors are handed to the owning refresh process.
     */
    @Override
    public void onError(ApiError error) {
        owner.handleError(error);
    }

    /**
     * Cancellation marks the load as stopped and cancelled and turns off the refresh indicator. It
     * fails fast if the refresh layout is null.
     */
    @Override
    public void onCancelled() {
        ContentBrowserListBase contentBrowserListBase = owner.listBase;
        contentBrowserListBase.loading = false;
        contentBrowserListBase.loadCancelled = true;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = contentBrowserListBase.refreshLayout;
        Objects.requireNonNull(refreshLayout);
        refreshLayout.setRefreshing(false);
    }
}
