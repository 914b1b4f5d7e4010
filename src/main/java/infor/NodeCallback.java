package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

/**
 * {@link TaskCallback} that opens the parent of a loaded node,
 * or refreshes the location row when there is none.
 */
public class NodeCallback implements TaskCallback {

    public final SaveDashboardFragment browserFragment;

    public NodeCallback(SaveDashboardFragment offlineStore) {
        browserFragment = offlineStore;
    }

    @Override
    public void onSuccess(Object o) {

        ContentBrowserNode n = (ContentBrowserNode) o;
        if (n != null && n.getParent() != null) {


            browserFragment.onFolderSelected(n.getParent());
        } else {


            browserFragment.updateLocationRow();
        }
    }

    @Override
    public void onError(ApiError e) {

        browserFragment.updateLocationRow();
        AppUtils.showErrorToast(e);

    }

    @Override
    public void onCancelled() {
    }
}
