/*
 * Processes the JS layout engine's reply to one resize step of a widget interaction. It reads
 * "resize" and "snapping" from "operationResultData" and stores an offset for the current resize
 * side in dashboard.resizeOffsets. It then either draws snap hotspots or clears that side's
 * snapping lines. With side 0, more than one resize side and a multi-pointer touch, it starts the
 * side-1 resize straight away. Otherwise it lays out the moved neighbours, settles every other
 * widget, and then either ends the drag or commits the resize. All state is read from and written
 * to the shared DashboardFragment and its dragState.
 */
package com.branerix.dashboards.dashboard;

import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import infor.ContainerResizeInfo;
import infor.FilledNeighbour;
import infor.HoveredShapeSkeleton;
import infor.JsBridge;
import infor.ShapeSnapInfo;
import infor.SnapLine2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ResizeResponseHandler extends JsBridge.JsonObjectCallback {

    public final DashboardFragment dashboard;

    public ResizeResponseHandler(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onResult(Object result) throws JSONException {
        JSONObject operationResultData = ((JSONObject) result).getJSONObject("operationResultData");
        ContainerResizeInfo resizeInfo = new ContainerResizeInfo(operationResultData.getJSONObject("resize"));

        // Both offsets stay 0 when no shapes moved; otherwise the first moved shape's left and top
        // are used.
        int offsetX = 0, offsetY = 0;
        FilledNeighbour[] neighbours = resizeInfo.movedShapes;
        if(neighbours != null && neighbours.length != 0) {
            HoveredShapeSkeleton shape = neighbours[0];
            offsetX = shape.left;
            offsetY = shape.top;
        }
        // The offset is the drag delta plus the first moved shape's position minus the drag
        // target. For example, deltaX 10, left 40 and targetX 30 give x = 20.
        dashboard.resizeOffsets[dashboard.dragState.resizeSide].x = dashboard.dragState.deltaX + offsetX - dashboard.dragState.targetX;
        dashboard.resizeOffsets[dashboard.dragState.resizeSide].y = dashboard.dragState.deltaY + offsetY - dashboard.dragState.targetY;

        JSONObject snapping = operationResultData.getJSONObject("snapping");
        if(snapping.getBoolean("wasSnapped")) {
            JSONObject snappingLinesJson = snapping.getJSONObject("snappingLines");
            Set<SnapLine2> snapInfo = ShapeSnapInfo.parseSnapLines(snappingLinesJson);
            DashboardFragment.updateHotspotViews(dashboard, snapInfo);
        } else {
            dashboard.clearSnappingLines(dashboard.dragState.resizeSide);
        }

        // The side-1 resize starts only after side 0's reply has arrived, so the widget cleanup in
        // the else branch waits for a later reply.
        if(dashboard.dragState.resizeSide == 0 && dashboard.resizeSides.length > 1 && dashboard.dragState.motionEvent.getPointerCount() > 1) {
            dashboard.handleResizeDrag(dashboard.dragState.motionEvent, 1);
        } else {
            WidgetFragment widget = dashboard.dragState.widget;

            // Working on a copy leaves dashboard.widgets untouched. Whatever is left in the copy
            // after the removals below neither moved nor is the resized widget.
            HashMap<String, WidgetFragment> remaining = new HashMap<String, WidgetFragment>(dashboard.widgets);
            String key = widget.model.widgetId;
            if (neighbours != null) {
                for (FilledNeighbour neighbour : neighbours) {
                    // remove both fetches and excludes the widget, so a key listed twice is laid
                    // out only once, and unknown keys are skipped.
                    WidgetFragment movedWidget = remaining.remove(neighbour.widgetKey);
                    if (movedWidget != null) {
                        movedWidget.hasPendingSize = true;
                        movedWidget.applyLayout(neighbour, false, null, true);
                    }
                }
            }

            remaining.remove(key);

            Iterator<WidgetFragment> iterator = remaining.values().iterator();
            while (iterator.hasNext()) {
                WidgetFragment remainingWidget = iterator.next();
                // Widgets that did not move have their pending-size flag cleared before their
                // interaction is finished.
                remainingWidget.hasPendingSize = false;
                remainingWidget.finishInteraction();
            }

            // A drag also drops the snap candidate, the hotspots and any edit overlay before
            // endDrag. A pure resize only commits.
            if(dashboard.dragState.isDragging) {
                dashboard.snapCandidate = null;
                dashboard.clearAllHotspots();
                if (dashboard.editOverlayShown) {
                    dashboard.showEditOverlay(false);
                    dashboard.editOverlayShown = false;
                }
                dashboard.endDrag(0);
            } else {
                dashboard.commitResize();
            }
        }
    }
}
