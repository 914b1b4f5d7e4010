package infor;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A callback that applies the returned widget states to the widgets of the dashboard.
 */
public class WidgetUpdateCallback extends JsBridge.JsonObjectCallback {

  public final DashboardFragment dashboard;

  public WidgetUpdateCallback(DashboardFragment dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onResult(Object result) throws JSONException {
    // The result must be a JSONObject containing "operationResultData", or JSONException or
    // ClassCastException is thrown.
    JSONObject results = (JSONObject) result;
    // The shapes the script grew into the freed room.
    FilledNeighbour[] resultArray =
        FilledNeighbour.parseArray(results.getJSONObject("operationResultData").optJSONArray("filledShapes"));
    if (resultArray != null && resultArray.length > 0) {
      DashboardFragment dashboard = this.dashboard;
      for (FilledNeighbour item : resultArray) {
        WidgetFragment widgetFragment = dashboard.widgets.get(item.widgetId);
        // Results for widget ids that are not on this dashboard are skipped.
        if (widgetFragment != null) {
          widgetFragment.applyState(item, true);
          widgetFragment.model.dirty = true;
        }
      }

      // save the layout of each widget
      for (WidgetFragment widgetFragment : dashboard.widgets.values()) {
        dashboard.saveWidgetLayout(widgetFragment);
      }
    }
  }
}
