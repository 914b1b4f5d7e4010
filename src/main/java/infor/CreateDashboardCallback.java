/*
 * Handles the outcome of a task that yields no value. Cancellation and errors go straight to the
 * listener. Success builds a new Dashboard, titled from a string resource, on the session's home
 * content connection, recolours the activity toolbar for it and asks the backend to open it.
 */
package infor;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

public class CreateDashboardCallback implements TaskCallback
{
    public final ApplicationActivity activity;
    public final ContentBrowserItem listener;

    public CreateDashboardCallback(ApplicationActivity activity, ContentBrowserItem listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCancelled() 
    {
        listener.cancelCallback();
    }

    @Override
    public void onError(ApiError error)
    {
        listener.failCallback(error);
    }

    @Override
    public void onSuccess(Object o)
    {
        // The cast only checks that the result fits Void; aVoid is never read afterwards.
        Void aVoid = (Void) o;
        ContentConnection2 connection = activity.session.homeContent;
        Dashboard dashboard = new Dashboard(AppUtils.getStringResource(R.string.toolbar_dashboard_new_dashboard), connection);

        activity.updateToolbarColor(dashboard);
        // The dashboard is opened with the GUID of the same connection it was built on, and this
        // callback is handed to OpenDashboardCallback so that the activity and listener stay
        // reachable.
        BackendCommunicator.openDashboard(connection.getGuid(), dashboard, new OpenDashboardCallback(this));
    }
}
