package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

public class ContentBrowserNodeCallback implements TaskCallback {

    public final ContentBrowserFragment2 presenter;

    public ContentBrowserNodeCallback(ContentBrowserFragment2 presenter) {
        this.presenter = presenter;
    }

    /**
     * An error and a null result both fall back to the root nodes. Cancellation does nothing.
     */
    @Override
    public void onError(ApiError error) {
        this.presenter.loadRootNodes();
    }

    @Override
    public void onSuccess(Object object) {
        ContentBrowserNode contentBrowserNode = (ContentBrowserNode) object;
        if (contentBrowserNode != null) {
            this.presenter.loadNode(contentBrowserNode, false);
        } else {
            this.presenter.loadRootNodes();
        }
    }

    @Override
    public void onCancelled() {
    }
}
