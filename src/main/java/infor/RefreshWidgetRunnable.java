package infor;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

/**
 * The end of a widget's countdown (DeferredRefresh, on the UI thread). While the widget is being
 * dragged and the layout engine found a free area for it (the hotspot, kept in pendingDimensions),
 * the countdown was the hotspot's: the widget takes that place and the hotspot marks go. Otherwise
 * it was the widget's refresh countdown: the widget is drawn again (borders, header, layout).
 */
public class RefreshWidgetRunnable implements Runnable {
    public final Object source;
    public final DashboardFragment dashboard;
    public final WidgetFragment widget;

    public RefreshWidgetRunnable(Object source, DashboardFragment dashboard, WidgetFragment widget) {
        this.source = source;
        this.dashboard = dashboard;
        this.widget = widget;
    }

    @Override
    public void run() {
        DashboardFragment.DragState drag = dashboard.dragState;
        HoveredShapeSkeleton hotspot = widget.pendingDimensions;
        if (drag != null && drag.isDragging && drag.widget == widget && hotspot != null) {
            widget.pendingDimensions = null;
            widget.applyState(hotspot, true);
            dashboard.hideHotspot();
            if (dashboard.dashboard != null) {
                dashboard.dashboard.updateModifiedState(true);
            }
        } else if (widget.getView() != null) {
            widget.refresh();
        }
    }
}
