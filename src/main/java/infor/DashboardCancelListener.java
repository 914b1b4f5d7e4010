package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.DashboardFragment;

/**
 * Cancelled dashboard questions: 0 "replace the widget?" keeps both widgets (the edit finishes without
 * replacing), 1 "use the minimum size?" leaves the layout as it was.
 */
public final class DashboardCancelListener implements DialogInterface.OnCancelListener {
    public final DashboardFragment dashboard;
    public final int kind;

    public DashboardCancelListener(DashboardFragment dashboard, int kind) {
        this.dashboard = dashboard;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (kind == 0) {
            dashboard.finishEditOperation(false);
        } else {
            dashboard.notifyPropertiesChanged(dashboard.dashboard, com.branerix.dashboards.dashboard.properties.PropertyChange.ChangeType.LAYOUT_CANCEL);
        }
    }
}
