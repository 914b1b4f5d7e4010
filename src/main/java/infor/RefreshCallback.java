/*
 * Handles the outcome of a refresh task started by a RefreshProcess. On success it may return the
 * hosting content browser to its saved top page and then report TRUE to a MultiplexListener.
 * Errors go to the owner's handleError. Cancellation ends the loading state and stops the
 * swipe-refresh spinner.
 */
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
        ContentBrowserFragment2 contentBrowserListForDocks = owner.listBase.host;
        MultiplexListener listener = new MultiplexListener(this);
        // The browser goes back to its top page only when it is active and that page's tag is
        // saved. No fragment under that tag also skips the return and the listener.
        if (contentBrowserListForDocks.isHostActive() && contentBrowserListForDocks.configuration.rootFragmentTag != null) {
            androidx.fragment.app.FragmentManager fragmentManager = contentBrowserListForDocks.getChildFragmentManager();
            NodeBrowserFragment fragment = (NodeBrowserFragment) fragmentManager.findFragmentByTag(contentBrowserListForDocks.configuration.rootFragmentTag);
            if (fragment != null) {
                contentBrowserListForDocks.setCurrentFragment(fragment, fragment.getTag());
                // With flags 0 the named entry itself is kept and only the entries above it are
                // popped, so the top page stays on screen. The remaining entry count then sets the
                // back button.
                fragmentManager.popBackStackImmediate(contentBrowserListForDocks.configuration.rootFragmentTag, 0);
                contentBrowserListForDocks.updateBackButton(fragmentManager.getBackStackEntryCount());
                listener.onResult(Boolean.TRUE);
            }
        }
    }

    @Override
    public void onError(ApiError error) {
        owner.handleError(error);
    }

    @Override
    public void onCancelled() {
        ContentBrowserListBase contentBrowserListBase = owner.listBase;
        // A cancelled load clears loading and sets loadCancelled, so the list records that it
        // stopped without completing.
        contentBrowserListBase.loading = false;
        contentBrowserListBase.loadCancelled = true;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = contentBrowserListBase.swipeRefresh;
        // Fails with NullPointerException before touching the spinner if the list has no refresh
        // layout.
        Objects.requireNonNull(refreshLayout);
        refreshLayout.setRefreshing(false);
    }
}
