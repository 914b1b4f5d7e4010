package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;

/**
 * Loads a connection's children for their public dashboards folder: once they have arrived the
 * connection holds that node (or none), and it is handed on.
 */
public class ChildrenCallback implements TaskCallback<List<ContentBrowserNode>> {
    public final ContentConnection2 connection;
    public final TaskCallback delegate;

    public ChildrenCallback(ContentConnection2 connection, TaskCallback delegate) {
        this.connection = connection;
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }

    @Override
    public void onError(ApiError error) {
        delegate.onError(error);
    }

    @Override
    public void onSuccess(List<ContentBrowserNode> children) {
        delegate.onSuccess(connection.publicDashboardsNode);
    }
}
