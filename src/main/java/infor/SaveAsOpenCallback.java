package infor;

import com.branerix.dashboards.content.browser.node.CBDashboardNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * After a "save as" the workspace is reloaded (the current dashboard closed); then the new
 * dashboard is opened, found by its id in the (new) home connection, or from its own data.
 */
public final class SaveAsOpenCallback implements TaskCallback<Void> {
    public final ApplicationActivity activity;
    public final Dashboard dashboard;
    public final ContentConnection2 previousHome;

    public SaveAsOpenCallback(ApplicationActivity activity, Dashboard dashboard, ContentConnection2 previousHome) {
        this.activity = activity;
        this.dashboard = dashboard;
        this.previousHome = previousHome;
    }

    @Override
    public void onSuccess(Void result) {
        ContentConnection2 home = activity.session.homeContent;
        if (home == null) {
            home = previousHome;
        }
        ContentBrowserNode node = home == null ? null : home.getNode(dashboard.getUniqueItemIdentifier());
        if (node == null) {
            node = new CBDashboardNode(dashboard);
        }
        activity.openContent(ContentBrowserItem.fromNode(node, DashboardOpenReason.SIDE_PANEL));
    }

    @Override
    public void onCancelled() {
        activity.hideBusy();
    }

    @Override
    public void onError(ApiError error) {
        activity.hideBusy();
        AppUtils.showErrorToast(error);
    }
}
