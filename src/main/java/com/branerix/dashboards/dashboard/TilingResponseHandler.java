/*
 * Handles the JS engine's combined tiling and swapping reply during a widget drag. The tiling part
 * is stored in dragState.swapData and drives timer 2 on the dragged widget: a new hotspot shape
 * restarts the countdown, and no countdown cancels it. The swapping part goes to handleSwapResult.
 * After that, other widgets with pending sizes are collected into dragState.widgetsToMove. Finally
 * a point-in-shape query is sent, and its answer arrives on pointInsideCallback.
 */
package com.branerix.dashboards.dashboard;

import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import infor.DashboardFacade;
import infor.HotspotArea;
import infor.HoveredShapeSkeleton;
import infor.JsBridge;
import infor.LayoutOperation;
import infor.SwapResult;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class TilingResponseHandler extends JsBridge.JsonObjectCallback {

    public final DashboardFragment dashboard;

    public TilingResponseHandler(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResult(Object result) throws JSONException {
        JSONObject resultJson = (JSONObject) result;

        LayoutOperation layoutOperation = new LayoutOperation(resultJson.getJSONObject("tiling"));
        DashboardFragment.DragState state = dashboard.dragState;
        state.swapData = layoutOperation;
        // restartTimer stops timer 2 whether or not the operation is active.
        if(layoutOperation.restartTimer)
        {
            state.widget.stopTimer(2);
        }

        // Pending fills, the hotspot and timer 2 are touched only while the tiling operation is
        // active.
        if(layoutOperation.active) {
            if(dashboard.pendingLayout) {
                // pendingLayout is used once: the dragged widget's pending fills are applied and
                // the flag is cleared.
                dashboard.dragState.widget.model.applyPendingFills();
            }
            dashboard.pendingLayout = false;
            dashboard.hideHotspot();

            if (layoutOperation.countingDown) {
                HotspotArea hotspotArea = layoutOperation.hotspotArea;
                HoveredShapeSkeleton prevHotspot = dashboard.dragState.widget.pendingDimensions;
                HoveredShapeSkeleton newHotspot = hotspotArea.shape;
                // A null new shape always reschedules the countdown. An equal shape leaves the
                // running countdown alone, so repeated identical replies do not restart it.
                if (newHotspot == null || !newHotspot.equals(prevHotspot)) {
                    dashboard.dragState.widget.cancelTimer(2);
                    dashboard.dragState.widget.pendingDimensions = layoutOperation.hotspotArea.shape;
                    dashboard.dragState.widget.getTimer(2).scheduleRefresh();
                }
            } else {
                dashboard.dragState.widget.cancelTimer(2);
                dashboard.dragState.widget.pendingDimensions = null;
            }
        }

        SwapResult swapResult = new SwapResult(resultJson.getJSONObject("swapping"));
        DashboardFragment.handleSwapResult(dashboard, swapResult);
        // A fresh list is built for each reply. It stays empty when the swap was skipped or tiling
        // is inactive.
        dashboard.dragState.widgetsToMove = new LinkedList<WidgetFragment>();

        if(!swapResult.skipped && layoutOperation.active) {
            for (WidgetFragment widget : dashboard.widgets.values()) {
                // The dragged widget is excluded by id. Each collected widget loses both pending
                // flags, is marked as refreshing, and gets its pending fills applied.
                if (widget.hasPendingSize && !widget.model.widgetId.equals(dashboard.dragState.widget.model.widgetId)) {
                    dashboard.dragState.widgetsToMove.add(widget);
                    widget.hasPendingSize = false;
                    widget.isPendingLoad = false;
                    widget.isRefreshing = true;
                    widget.model.applyPendingFills();
                }
            }
        }

        // ask the JS layout module whether the last touch point lies inside any shape
        WidgetFragment draggedWidget = dashboard.dragState.widget;
        // The last touch point is converted into coordinates relative to the dragged widget's
        // geometry. The widget id is passed to the script in single quotes.
        WidgetFragment.ShapePosition position = DashboardFacade.toShapePosition(dashboard.lastTouchPoint, draggedWidget.getShapeGeometry());
        dashboard.dashboardFacade.evaluateWithCallback("dashboardFacade.isPointInsideAnyShape('" + draggedWidget.model.widgetId + "', "
                + position.x + ", " + position.y + ");", dashboard.pointInsideCallback);
    }
}
