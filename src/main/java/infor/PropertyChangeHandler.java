/*
 * Value callback that handles a dashboard property change in two stages, chosen by its type field.
 * Type 0 receives a Point, refreshes the shapes designer and asks the fragment to check margins
 * and resize, passing a new type-1 handler as the follow-up. The type-1 handler receives the
 * resulting ContainerResizeInfo. If the container size changed and the dashboard's exact or
 * maximum size on the checked axis is below the container's, it asks the user through a dialog;
 * otherwise it notifies the fragment that properties changed.
 */
package infor;

import android.graphics.Point;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.properties.PropertyChange;

import java.util.Objects;

public final class PropertyChangeHandler implements ValueCallback {
    public final int type;
    public final DashboardFragment fragment;
    public final PropertyChange change;

    public PropertyChangeHandler(DashboardFragment dashboardFragment, PropertyChange propertyChange, int i) {
        this.type = i;
        this.fragment = dashboardFragment;
        this.change = propertyChange;
    }

    @Override
    public final void accept(Object obj) {
        boolean z = false;
        switch (this.type) {
            case 0:
                DashboardFragment dashboardFragment = this.fragment;
                PropertyChange propertyChange = this.change;
                Point point = (Point) obj;
                int i = DashboardFragment.MAX_SHAPE_AREA;
                dashboardFragment.refreshShapesDesigner(false);
                // The follow-up keeps the same fragment and change, so the resize result is judged
                // against this same property change.
                dashboardFragment.checkMarginsAndResize(new ResizeAction(6, new PropertyChangeHandler(dashboardFragment, propertyChange, 1)));
                return;
            default:
                DashboardFragment dashboardFragment2 = this.fragment;
                PropertyChange propertyChange2 = this.change;
                ContainerResizeInfo containerResizeInfo = (ContainerResizeInfo) obj;
                int i2 = DashboardFragment.MAX_SHAPE_AREA;
                Objects.requireNonNull(dashboardFragment2);
                if (containerResizeInfo.sizeChanged) {
                    // Target 1 checks the horizontal layout against the container width; any other
                    // target checks the vertical layout against the container height.
                    if (propertyChange2.target == 1) {
                        Dashboard dashboard = propertyChange2.dashboard;
                        // An EXACT layout triggers the dialog when its size is smaller than the
                        // container; for example, width 800 in a 1024-wide container sets z.
                        if (dashboard.horizontalLayout == Dashboard.LayoutType.EXACT && dashboard.width.intValue() < containerResizeInfo.containerWidth.intValue()) {
                            z = true;
                        } else {
                            Dashboard dashboard2 = propertyChange2.dashboard;
                            if (dashboard2.horizontalLayout == Dashboard.LayoutType.AUTOMATIC) {
                                int i3 = dashboard2.maxWidth;
                                // For AUTOMATIC layouts, a maximum of -1 is excluded and never
                                // triggers; for example, maxWidth 600 in a 1024-wide container
                                // triggers the dialog.
                                if (i3 != -1 && i3 < containerResizeInfo.containerWidth.intValue()) {
                                    z = true;
                                }
                            }
                        }
                    } else {
                        Dashboard dashboard3 = propertyChange2.dashboard;
                        if (dashboard3.verticalLayout == Dashboard.LayoutType.EXACT && dashboard3.height.intValue() < containerResizeInfo.containerHeight.intValue()) {
                            z = true;
                        } else {
                            Dashboard dashboard4 = propertyChange2.dashboard;
                            if (dashboard4.verticalLayout == Dashboard.LayoutType.AUTOMATIC) {
                                int i4 = dashboard4.maxHeight;
                                if (i4 != -1 && i4 < containerResizeInfo.containerHeight.intValue()) {
                                    z = true;
                                }
                            }
                        }
                    }
                    // The message is filled with the container width and height. Yes goes to
                    // DialogClickHandler with the change and the resize info, while No and cancel
                    // go to the fragment's own listeners. The method then returns without
                    // notifying that properties changed.
                    if (z) {
                        AlertBuilder createWithMessage = AlertBuilder.createWithMessage(dashboardFragment2.getHostContext(), R.string.dashboard_properties_minimum_reached, String.format(AppUtils.getStringResource(Integer.valueOf(R.string.dashboard_properties_minimum_reached_message)), containerResizeInfo.containerWidth, containerResizeInfo.containerHeight));
                        createWithMessage.withPositiveButton(R.string.general_yes, new DialogClickHandler(dashboardFragment2, propertyChange2, containerResizeInfo));
                        createWithMessage.withNegativeButton(R.string.general_no, new DashboardDialogClickListener(dashboardFragment2, 2));
                        createWithMessage.withCancelListener(new DashboardCancelListener(dashboardFragment2, 1));
                        createWithMessage.show();
                        return;
                    }
                }
                // Reached when the size did not change or no limit was crossed.
                dashboardFragment2.notifyPropertiesChanged(dashboardFragment2.dashboard);
                return;
        }
    }
}
