/*
 * Applies the JS engine's snapping reply to the widget being dragged. A collision abandons the
 * move. A candidate position moves the dragged widget and pushes the others, and no candidate
 * still applies pushed shapes. Snap hotspots are then drawn or cleared, and the interaction is
 * ended either through dragEndRunnable or directly.
 */
package com.branerix.dashboards.dashboard;

import infor.AppUtils;
import infor.JsBridge;
import infor.SnappingInfo;

import org.json.JSONObject;

public class SnappingResponseHandler extends JsBridge.JsonObjectCallback {

    public final DashboardFragment dashboard;

    public SnappingResponseHandler(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResult(Object result) {
        SnappingInfo snappingInfo = new SnappingInfo((JSONObject) result);

        // On collision no positions are applied; selections are cleared and only the dragged
        // widget's interaction is finished.
        if (snappingInfo.candidateInCollision) {
            dashboard.clearOtherSelections(null);
            dashboard.dragState.widget.finishInteraction();
        } else if (snappingInfo.candidatePosition != null) {
            // The dragged widget is excluded from the pushed-shape updates because it takes
            // candidatePosition on the next line instead.
            DashboardFragment.applyWidgetUpdatesExcept(dashboard, snappingInfo.pushedShapes, false, dashboard.dragState.widget.model.widgetId);
            dashboard.dragState.widget.applyState(snappingInfo.candidatePosition, false);
        } else {
            DashboardFragment.applyWidgetUpdatesExcept(dashboard, snappingInfo.pushedShapes, false, null);
        }

        if (snappingInfo.wasSnapped) {
            DashboardFragment.updateHotspotViews(dashboard, snappingInfo.snappingLines);
        } else {
            dashboard.clearAllHotspots();
        }

        // While dragging, the end step is posted to the UI thread through dragEndRunnable;
        // otherwise the interaction-end handling runs at once.
        if (dashboard.dragState.isDragging) {
            AppUtils.runOnUiThread(dashboard.dragEndRunnable);
        } else {
            DashboardFragment.onWidgetInteractionEnd(dashboard, dashboard.dragState.widget);
        }
    }
}
