/*
 * Receives the dashboard script's JSON reply for a moved widget and turns it into ShapeSnapInfo.
 * Whether or not a reply came, it then ends the widget interaction and resets the widgets that
 * were moving.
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
 * Applies the layout result returned by the dashboard script to the widget being moved.
 */
public class DashboardLoadCallback extends JsBridge.JsonObjectCallback {

    public final DashboardFragment dashboard;

    public DashboardLoadCallback(final DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResult(final Object jsonObject) {
        JSONObject result = (JSONObject) jsonObject;
        // A null reply skips all layout work but still runs the ending steps below.
        if (result != null) {
            ShapeSnapInfo info = new ShapeSnapInfo(result);
            DashboardFragment.updateHotspotViews(dashboard, info.snapLines);
            // A valid result snaps the dragged widget to its filled neighbours and, when a single
            // neighbour is given, lays it out against that one; an invalid result drops other
            // selections and just finishes the interaction.
            if (info.valid) {
                DashboardFragment.applyWidgetUpdates(dashboard, info.filledNeighbours, dashboard.dragState.widget, false, false);
                if (info.singleNeighbour != null) {
                    dashboard.dragState.widget.applyLayout(info.singleNeighbour, false, null, true);
                }
            } else {
                dashboard.clearOtherSelections(null);
                dashboard.dragState.widget.finishInteraction();
            }
        }

        List<WidgetFragment> targets = dashboard.dragState.widgetsToMove;
        // During a drag the end task is posted to the UI thread; otherwise the interaction ends at
        // once.
        if (dashboard.dragState.isDragging) {
            AppUtils.runOnUiThread(dashboard.interactionEndTask);
        } else {
            DashboardFragment.onWidgetInteractionEnd(dashboard, dashboard.dragState.widget);
        }
        dashboard.resetWidgets(targets);
    }

}
