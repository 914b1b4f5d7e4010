package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Back online after reconnecting: the node of the item that was open has been fetched again and
 * is opened anew; when it can't be had, the busy mask goes and the error is shown.
 */
public final class ReconnectCallback implements TaskCallback<ContentBrowserNode> {
    public final ApplicationActivity activity;
    public final ContentBrowserItem item;

    public ReconnectCallback(ApplicationActivity activity, ContentBrowserItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(ContentBrowserNode node) {
        activity.hideBusy();
        activity.openContent(ContentBrowserItem.fromNode(node, item.data.category));
    }

    @Override
    public void onError(ApiError error) {
        activity.hideBusy();
        AppUtils.showErrorToast(error);
    }

    @Override
    public void onCancelled() {
        activity.hideBusy();
    }
}
