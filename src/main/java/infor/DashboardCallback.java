/*
 * Handles the outcome of a task started from SaveDashboardDialog's listener, and reaches the
 * dialog, node and dashboard through outer. Cancel and error both hide the dialog's progress and
 * pass the event on to the dialog's callback. On success it updates app state in a fixed order:
 * parse, recents, the shown dashboard fragment, the home content tree, the selection and the
 * activity colour. Only after that does it report success. A JSON failure is reported through the
 * same callback instead.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.CBDashboardNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardCallback implements TaskCallback
{
    public final SaveDashboardDialog.Listener outer;
    
    public DashboardCallback(final SaveDashboardDialog.Listener outer) {
        this.outer = outer;
    }
    
    @Override
    public void onCancelled() {
        this.outer.dialog.dismissProgress();
        this.outer.dialog.callback.onCancelled();
    }
    
    @Override
    public void onError(final ApiError apiError) {
        this.outer.dialog.dismissProgress();
        this.outer.dialog.callback.onError(apiError);
    }
    
    @Override
    public void onSuccess(final Object value) {
        final JSONObject obj = (JSONObject)value;
        try {
            final SaveDashboardDialog dialog = this.outer.dialog;
            final ContentBrowserNode node = this.outer.node;
            // The target node is set and the dialog dismissed before parsing, so both have already
            // happened if a JSONException is thrown below.
            dialog.target.node = node;
            dialog.dismiss();
            // Fills the listener's dashboard from the response's "data" object. If "data" is
            // missing or not an object, a JSONException is thrown and every later step is skipped.
            this.outer.dashboard.parseFromJson(obj.getJSONObject("data"), this.outer.dialog.dashboards);
            final Dashboard parsedDashboard = this.outer.dashboard;
            // Clears customName and extra after parsing, so whatever the parse put there is
            // dropped.
            parsedDashboard.customName = null;
            parsedDashboard.extra = null;
            // Casts the activity's application to ApplicationState; requireActivity throws if the
            // dialog is no longer attached to an activity.
            final SessionData sessionData = ((ApplicationState)this.outer.dialog.requireActivity().getApplication()).dependencyHolder.getSessionData();
            sessionData.appPreferences.addToRecent(new CollectionItem(this.outer.dashboard));
            final ApplicationState.DashboardSelection dashboardSelection = ApplicationState.dashboardSelection;
            final DashboardFragment dashboard = dashboardSelection.dashboard;
            // When a dashboard fragment is shown, it gets a pending item built from its own
            // current dashboard's identifier and name, with category OTHER, and is scheduled ready
            // with no delay.
            if (dashboard != null) {
                final UniqueItemIdentifier uniqueItemIdentifier = dashboard.dashboard.getUniqueItemIdentifier();
                final String name = dashboard.dashboard.getName();
                final ContentBrowserItem pendingItem = new ContentBrowserItem();
                final ContentBrowserItem.ItemData data = pendingItem.data;
                data.identifier = uniqueItemIdentifier;
                data.name = name;
                data.category = DashboardOpenReason.OTHER;
                dashboard.pendingItem = pendingItem;
                dashboard.scheduleDashboardReady(0L);
            }
            final ContentConnection2 homeContent = sessionData.homeContent;
            final Dashboard savedDashboard = this.outer.dashboard;
            // When updateNode returns false, a new CBDashboardNode for the saved dashboard is
            // inserted instead.
            if (!homeContent.updateNode(savedDashboard)) {
                homeContent.insertChild(new CBDashboardNode(savedDashboard), true, null);
            }
            final FragmentActivity hostActivity = this.outer.dialog.getActivity();
            // The saved dashboard is selected before the colour update and before success is
            // reported.
            dashboardSelection.setSelectedDashboard(this.outer.dashboard, false);
            // The colour is applied only when the host activity is alive and is an
            // ApplicationActivity; a null activity fails the instanceof test.
            if (ApplicationState.isActivityAlive(hostActivity) && hostActivity instanceof ApplicationActivity) {
                ((ApplicationActivity)hostActivity).setContentColor(this.outer.dialog.dashboards);
            }
            // Reports success last, passing the raw response object.
            this.outer.dialog.callback.onSuccess(obj);
        }
        catch (JSONException ex) {
            // A parse error reaches the same dialog callback that onError uses, via JsonErrors.
            JsonErrors.reportJsonError(ex, this.outer.dialog.callback);
        }
    }
}
