/*
 * Handles clicks on a widget's controls, choosing the action by actionId. Id 0 toggles collapse
 * and id 1 selects the widget or runs the dashboard's pending action. Id 2 opens the widget
 * properties panel, id 3 copies the widget, and any other id deletes it. Each case works through
 * the WidgetFragment and its DashboardFragment, which hold the widget model and the dashboard's
 * widget map.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.view.View;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.util.Objects;

public final class WidgetClickListener implements View.OnClickListener {
    public final int actionId;
    public final WidgetFragment widget;

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                WidgetFragment widget = this.widget;
                WidgetModel model = widget.model;
                boolean collapsed = model.isCollapsed;
                // A collapsed widget is expanded in its model and marked isCollapsePending before
                // the dashboard redraws it. An expanded widget collapses itself through
                // collapse(true).
                if (collapsed) {
                    if (collapsed) {
                        model.setCollapsed(false);
                        widget.isCollapsePending = true;
                        widget.dashboard.updateWidget(widget.model, false, null);
                    }
                } else {
                    widget.collapse(true);
                }
                break;
            }
            case 1: {
                WidgetFragment widget = this.widget;
                // A click on the already selected widget acts only when the dashboard has a
                // pendingAction. That action is then posted to widgetsContainer as
                // DashboardActionRunnable 8, so it runs after the current event.
                if (widget.isSelected) {
                    DashboardFragment dashboard = widget.dashboard;
                    if (dashboard.pendingAction != null) {
                        dashboard.widgetsContainer.post(new DashboardActionRunnable(dashboard, 8));
                    }
                } else {
                    widget.dashboard.selectWidget(widget);
                }
                break;
            }
            case 2: {
                WidgetFragment widget = this.widget;
                int[] resizeArrowIds = WidgetFragment.RESIZE_ARROW_IDS;
                Objects.requireNonNull(widget);
                FragmentActivity currentStartedRmActivity = ApplicationState.getCurrentStartedRmActivity();
                // The panel opens only on a live started activity; otherwise the click does
                // nothing.
                if (ApplicationState.isActivityAlive(currentStartedRmActivity)) {
                    WidgetPropertiesFragment widgetPropertiesFragment = new WidgetPropertiesFragment();
                    widgetPropertiesFragment.widget = widget;
                    // The properties fragment is wrapped in a PendingItemFragment tagged
                    // widget_properties, and host points back from the properties fragment to that
                    // wrapper.
                    PendingItemFragment pendingItemFragment = new PendingItemFragment();
                    pendingItemFragment.pendingItem = widgetPropertiesFragment;
                    pendingItemFragment.pendingId = "widget_properties";
                    pendingItemFragment.pendingFlag = true;
                    widgetPropertiesFragment.host = pendingItemFragment;
                    androidx.fragment.app.FragmentManager supportFragmentManager = currentStartedRmActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // Container id 0 adds the fragment without placing it in any view container.
                    transaction.add(0, pendingItemFragment, "widget_properties_fragment");
                    transaction.setCustomAnimations(R.animator.cui_slide_in_end, R.animator.cui_slide_out_start, R.animator.cui_slide_in_start, R.animator.cui_slide_out_end);
                    // commitAllowingStateLoss lets this commit proceed even after the activity has
                    // saved its state, at the cost of the change being lost if that state is
                    // restored.
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
            case 3: {
                WidgetFragment widget = this.widget;
                int[] resizeArrowIds = WidgetFragment.RESIZE_ARROW_IDS;
                widget.copyWidget(false);
                break;
            }
            default: {
                WidgetFragment widget = this.widget;
                DashboardFragment dashboard = widget.dashboard;
                Objects.requireNonNull(dashboard);
                WidgetModel model = widget.model;
                // Deletion order matters here. The model's leading widgets are deleted, the
                // selection is cleared and the shapes designer is refreshed before the widget
                // leaves the map and the dashboard model. The hide animation runs last, with a
                // callback that is given the dashboard, the widget and the model.
                dashboard.deleteLeadingWidgets(model);
                dashboard.deselectCurrentWidget();
                dashboard.refreshShapesDesigner(false);
                dashboard.widgets.remove(model.widgetId);
                dashboard.dashboard.removeWidget(model, new WidgetDeleteCallback(dashboard));
                widget.animateHide(new DispatchingCallback(dashboard, widget, model));
                break;
            }
        }
    }

    /**
     * i becomes actionId; negative values and values above 3 both take the delete branch.
     */
    public WidgetClickListener(WidgetFragment widgetFragment, int i) {
        this.actionId = i;
        this.widget = widgetFragment;
    }
}
