package infor;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import org.json.JSONObject;

/**
 * A callback that stores the received parameter values on the dashboard and passes them to the given widgets.
 */
public class DashboardModelCallback implements Callback {

  public final Dashboard dashboard;
  public final Set<String> widgetIds;

  public DashboardModelCallback(Dashboard dashboard, Set<String> widgetIds) {
    this.dashboard = dashboard;
    this.widgetIds = widgetIds;
  }

  /**
   * result must be a List of JSONObject, or the casts throw ClassCastException.
   */
  @Override
  public void onSuccess(Object result) {
    // parse the received values
    List list = (List) result;
    WidgetState[] newValues = new WidgetState[list.size()];
    for (int i = 0; i < list.size(); i++) {
      JSONObject obj = (JSONObject) list.get(i);
      WidgetState state = new WidgetState();
      state.status = NetworkStatus.Automatic;
      // nodes are cleared before fromJson so the parsed nodes are not appended to leftovers.
      state.nodes.clear();
      state.fromJson(obj);
      newValues[i] = state;
    }

    // hand over the old and the new values, then store the new ones
    Dashboard.broadcastDisconnectedParams(dashboard, dashboard.parameterBindings, newValues);
    dashboard.parameterBindings = newValues;

    // The fragment may already be gone; the values are then stored but sent to no widget.
    DashboardFragment dashboardFragment = dashboard.dashboardRef.get();
    if (dashboardFragment != null) {
      for (String id : this.widgetIds) {
        WidgetFragment fragment = dashboardFragment.widgets.get(id);
        if (fragment != null) {
          if (fragment.jsBridge != null) {
            WidgetFragment fragment2 = fragment;
            // Each listed widget receives the full binding list, not only the values that concern
            // it.
            fragment2.jsBridge.applyParameterChanges(Arrays.asList(dashboardFragment.dashboard.parameterBindings));
          }
        }
      }
    }
  }

  // Called when retrieving the values failed.
  @Override
  public void onError(ApiError error) {
    AppUtils.showErrorToast(error);
  }

  @Override
  public void onCancelled() {}

}
