package infor;

import com.branerix.dashboards.dashboard.model.Dashboard;

/**
 * Base class for tasks that load a dashboard item and publish a ScreenState. The listener is not
 * final and may be replaced after construction.
 */
public abstract class DashboardAsyncTask<Params, Progress> extends LiveDataAsyncTask<Params, Progress, ScreenState<Dashboard>> {
    public final ContentBrowserItem dashboard;
    public DashboardDatabase listener;

    public DashboardAsyncTask(DashboardDatabase onlineCache, ContentBrowserItem contentBrowserItem) {
        this.dashboard = contentBrowserItem;
        this.listener = onlineCache;
    }
}
