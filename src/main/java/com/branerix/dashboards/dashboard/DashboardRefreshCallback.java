/*
 * Receives the script's JSON reply after a widget move and applies the filled-neighbour updates,
 * then the pushed widgets, from ShapeSnapInfo. It then ends the interaction and resets the moving
 * widgets, as DashboardLoadCallback does.
 */
package com.branerix.dashboards.dashboard;

import infor.AppUtils;
import infor.FilledNeighbour;
import infor.JsBridge;
import infor.ShapeSnapInfo;

import java.util.List;

import org.json.JSONObject;

import com.branerix.dashboards.dashboard.widget.WidgetFragment;

/**
 * Applies widget updates and pushed widgets returned by the dashboard script.
 */
public class DashboardRefreshCallback extends JsBridge.JsonObjectCallback {

    public final DashboardFragment dashboard;

    public DashboardRefreshCallback(final DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResult(final Object jsonObject) {
        JSONObject result = (JSONObject) jsonObject;
        ShapeSnapInfo info = new ShapeSnapInfo(result);
        DashboardFragment.applyWidgetUpdates(dashboard, info.filledNeighbours, dashboard.dragState.widget, false, false);
        DashboardFragment.applyPushedWidgets(dashboard, info.pushedWidgets, false);

        // The list is read before the interaction ends, and the end step is posted to the UI
        // thread while a drag is still running.
        List<WidgetFragment> targets = dashboard.dragState.widgetsToMove;
        if (dashboard.dragState.isDragging) {
            AppUtils.runOnUiThread(dashboard.interactionEndTask);
        } else {
            DashboardFragment.onWidgetInteractionEnd(dashboard, dashboard.dragState.widget);
        }
        dashboard.resetWidgets(targets);
    }

}
