/*
 * Routes a dashboard dialog button press to the DashboardFragment according to actionId. Id 0 ends
 * the current edit operation with false and id 1 ends it with true. Any other id dismisses the
 * dialog and reports a LAYOUT_CANCEL property change for the fragment's dashboard.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.properties.PropertyChange;

import java.util.Objects;

public final class DashboardDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final DashboardFragment dashboard;

    @Override
    public final void onClick(DialogInterface d, int which) {
        switch (actionId) {
            case 0: {
                DashboardFragment dashboard = this.dashboard;
                int maxShapeArea = DashboardFragment.MAX_SHAPE_AREA;
                dashboard.finishEditOperation(false);
                break;
            }
            case 1: {
                DashboardFragment dashboard = this.dashboard;
                int maxShapeArea = DashboardFragment.MAX_SHAPE_AREA;
                dashboard.finishEditOperation(true);
                break;
            }
            default: {
                DashboardFragment dashboard = this.dashboard;
                int maxShapeArea = DashboardFragment.MAX_SHAPE_AREA;
                // Throws NullPointerException before the dialog is dismissed if no fragment was
                // supplied.
                Objects.requireNonNull(dashboard);
                d.dismiss();
                dashboard.notifyPropertiesChanged(dashboard.dashboard, PropertyChange.ChangeType.LAYOUT_CANCEL);
                break;
            }
        }
    }

    /**
     * i becomes actionId; every value other than 0 or 1 takes the cancel branch in onClick.
     */
    public DashboardDialogClickListener(DashboardFragment dashboard, int i) {
        this.actionId = i;
        this.dashboard = dashboard;
    }
}
