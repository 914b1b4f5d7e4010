package infor;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetSavability;

import java.util.Map;

/**
 * Told the outcome of checking a dashboard's widgets for unsaved content: an action on that content is still
 * running, or the highest savability of the widgets.
 */
public interface EmptyMarker2 {
    void onPendingAction(DashboardFragment fragment);

    void onSavabilityResolved(DashboardFragment fragment, Map<String, WidgetFragment> widgets, WidgetSavability savability);
}
