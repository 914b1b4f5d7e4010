/*
 * A Runnable that carries one of three jobs, chosen by a kind value that each constructor fixes.
 * Kind 0 forwards authentication data and a semaphore to SessionAuthenticator. Kind 1 swaps the
 * dashboard's active tooltip for a new one. Kind 2 opens a content item as a dashboard. The four
 * fields are untyped, so run casts them back according to kind, and the argument order in each
 * constructor has to match the casts in its case.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.widget_communication.ui.tooltip.PluginTooltipConfig;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.net.PasswordAuthentication;
import java.util.concurrent.Semaphore;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object firstTarget;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    @Override
    public final void run() {
        // The SessionAuthenticator constructor sets 0 and the tooltip constructor sets 1. The
        // ContentOpener constructor sets 2, which the default branch handles.
        switch (kind) {
            case 0: {
                SessionAuthenticator analyticsTracker =
                        (SessionAuthenticator) this.firstTarget;
                PasswordAuthentication passwordAuthentication =
                        (PasswordAuthentication) this.firstArg;
                String string =
                        (String) this.secondArg;
                Semaphore semaphore =
                        (Semaphore) this.thirdArg;
                // All four values are forwarded unchanged.
                SessionAuthenticator.handleAuthentication(analyticsTracker,
                        passwordAuthentication, string, semaphore);
                return;
            }
            case 1: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.firstTarget;
                TooltipView tooltip = (TooltipView) this.firstArg;
                PluginTooltipConfig tooltipConfig = (PluginTooltipConfig) this.secondArg;
                WidgetFragment widgetSource = (WidgetFragment) this.thirdArg;

                // Dismiss the tooltip that is currently shown.
                TooltipView activeTooltip = dashboardFragment.activeTooltip;
                // With no active tooltip nothing is dismissed; otherwise the cast assumes it is a
                // DelayedViewAttacher.
                if (activeTooltip != null) {
                    ((DelayedViewAttacher) activeTooltip).dismiss();
                }

                // The config's delay and duration are passed on as boxed Integer values.
                Integer delay = tooltipConfig.getDelay();
                Integer duration = tooltipConfig.getDuration();

                // The new tooltip must be a DelayedViewAttacher, or the cast throws
                // ClassCastException.
                DelayedViewAttacher attacher = (DelayedViewAttacher) tooltip;
                attacher.scheduleShow(delay, duration);
                // The dashboard records the new tooltip and its widget, so the next run of this
                // case dismisses it first.
                dashboardFragment.activeTooltip = attacher;
                dashboardFragment.tooltipWidget = widgetSource;

                return;
            }
            default: {
                ContentOpener opener = (ContentOpener) this.firstTarget;
                ContentBrowserItem model = (ContentBrowserItem) this.firstArg;
                ScreenState state = (ScreenState) this.secondArg;
                Dashboard dashboard = (Dashboard) this.thirdArg;

                ApplicationActivity activity = opener.activity;
                Object stateLock = ApplicationActivity.stateLock;

                // Opening only goes ahead when checkContentConnection returns true for the item;
                // otherwise the runnable ends without doing anything.
                if (activity.checkContentConnection(model, true)) {
                    ApplicationActivity activity2 = opener.activity;
                    // The widget model is built from the item's template for the target dashboard
                    // before the request is sent, and is handed to the load callback.
                    WidgetModel widgetModel = WidgetModel.fromTemplate(model.data.widgetTemplate, dashboard, false);
                    // The returned handle replaces any earlier pendingCancellable on the activity.
                    activity2.pendingCancellable =
                            BackendCommunicator.openDashboard(model.resolveContent().getGuid(), dashboard, new WidgetLoadCallback(activity2, model, widgetModel));
                }
                return;
            }
        }
    }

    /**
     * Kind 1: tooltip swap.
     */
    public TaskRunnable(DashboardFragment dashboardFragment, TooltipView tooltip, PluginTooltipConfig tooltipConfig, WidgetFragment widgetSource) {
        this.kind = 1;
        this.firstTarget = dashboardFragment;
        this.firstArg = tooltip;
        this.secondArg = tooltipConfig;
        this.thirdArg = widgetSource;
    }

    /**
     * Kind 2: open content.
     */
    public TaskRunnable(ContentOpener opener, ContentBrowserItem model, ScreenState state, Dashboard dashboard) {
        this.kind = 2;
        this.firstTarget = opener;
        this.firstArg = model;
        this.secondArg = state;
        this.thirdArg = dashboard;
    }

    /**
     * Kind 0: authentication.
     */
    public TaskRunnable(SessionAuthenticator analyticsTracker, PasswordAuthentication passwordAuthentication, String string, Semaphore semaphore) {
        this.kind = 0;
        this.firstTarget = analyticsTracker;
        this.firstArg = passwordAuthentication;
        this.secondArg = string;
        this.thirdArg = semaphore;
    }
}
