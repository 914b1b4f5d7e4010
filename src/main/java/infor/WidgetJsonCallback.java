package infor;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import org.json.JSONObject;

/**
 * Applies the layouting script's answer to growing a widget (a double tap on a resize arrow): the grown
 * widget and the shapes it moved take their new bounds.
 */
public class WidgetJsonCallback extends JsBridge.JsonObjectCallback {
    public final DashboardFragment dashboard;
    public final WidgetFragment widget;

    public WidgetJsonCallback(DashboardFragment dashboard, WidgetFragment widget) {
        this.dashboard = dashboard;
        this.widget = widget;
    }

    @Override
    public void onResult(Object result) {
        ContainerResizeInfo info = new ContainerResizeInfo((JSONObject) result);
        DashboardFragment.applyWidgetUpdates(dashboard, info.movedShapes, null, true, false);
        DashboardFragment.onWidgetInteractionEnd(dashboard, widget);
    }
}
