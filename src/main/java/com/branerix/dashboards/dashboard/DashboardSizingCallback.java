/*
 * Reacts to the script's yes-or-no answer about where a dragged widget may sit. A no, when the
 * model changed or the tile did not fit, sends clamped bounds back to the script's sizing call
 * with the dashboard's sizingCallback, so the check runs again. A yes with a changed model settles
 * the widget; every other case resets the moving widgets. The interaction is then ended unless the
 * answer is handed to the inside-widget check.
 */
package com.branerix.dashboards.dashboard;

import infor.AppUtils;
import infor.JsBridge;
import infor.DashboardFacade;

import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

/**
 * Handles the result of the widget placement check done by the dashboard script.
 */
public class DashboardSizingCallback extends JsBridge.BooleanCallback {
    /** Dashboard whose dragged widget is checked */
    public final DashboardFragment dashboard;

	/**
	 * @param cvt dashboard
	 */
	public DashboardSizingCallback(final DashboardFragment cvt) {
        dashboard = cvt;
	}

    @Override
    public void onResult(final Object result) {
		boolean push = true;
		if (!(Boolean) result) {
			if (!dashboard.dragState.swapData.isModelUnchanged || !dashboard.dragState.swapData.tilingResult.isTileFitted) {
				// ask the script to size the widget again
				WidgetFragment.Bounds bounds = DashboardFacade.clampToBounds(dashboard.dashboardSize,
						dashboard.dragState.widget.cloneBounds());
				// Width and height come from the clamped edges, for example left 10 and right 110
				// give 100; the early return leaves the reset and end steps to the next answer.
				dashboard.dashboardFacade.evaluateWithCallback(new StringBuilder("dashboardFacade.runSizing('")
						.append(dashboard.dragState.widgetKey).append("', ")
						.append(bounds.posX).append(", ").append(bounds.posY).append(", ")
						.append(bounds.right - bounds.left).append(", ").append(bounds.bottom - bounds.top).append(", ")
						.append(true).append(", ").append(true).append(", false, ").append(5).append(")").toString(),
						dashboard.sizingCallback);
				return;
			}
		}
		if ((Boolean) result && !dashboard.dragState.swapData.isModelUnchanged) {
			dashboard.dragState.widget.finishInteraction();
			dashboard.clearAllHotspots();
			WidgetFragment widget = dashboard.dragState.widget;
			// A widget still pending load goes to the insideAnotherWidget check, and push is
			// cleared so the end step is left to that callback.
			if (widget.isPendingLoad) {
				// inside another widget, need to trigger callback
				push = false;
				WidgetModel model = widget.model;
				dashboard.dashboardFacade.evaluateWithCallback(new StringBuilder("dashboardFacade.insideAnotherWidget('")
						.append(model.widgetId).append("', ").append(model.getLeft()).append(", ")
						.append(model.getTop()).append(", ").append(model.getWidth()).append(", ")
						.append(model.getBoundsHeight()).append(")").toString(), dashboard.insideWidgetCallback);
			} else {
				dashboard.resetWidgets(dashboard.dragState.widgetsToMove);
			}
		} else {
			dashboard.resetWidgets(dashboard.dragState.widgetsToMove);
		}
		if (push) {
			if (dashboard.dragState.isDragging) {
				AppUtils.runOnUiThread(dashboard.interactionEndTask);
			} else {
				DashboardFragment.onWidgetInteractionEnd(dashboard, dashboard.dragState.widget);
			}
		}
	}
}
