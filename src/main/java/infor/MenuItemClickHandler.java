/*
 * Handles taps on the dashboard toolbar's menu items. The Runnable form just runs its action. The
 * controller form reads the current dashboard from ApplicationState.dashboardSelection and then
 * picks an action by item id. Returning true marks the tap as handled, and returning false leaves
 * it unhandled.
 */
package infor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.print.PrintHelper;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.content.browser.node.CBOfflineDashboardNode;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.io.File;
import java.util.Map;

/**
 * Click listener of the dashboard toolbar items. With a Runnable it runs the action; with the
 * toolbar controller, kind 0 handles the share submenu (link, screenshot, print, offline view, copy) and kind 1 the
 * save overflow menu, by item id.
 */
public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    /**
     * -1 marks the Runnable form and 0 the share submenu. Any other value falls through to the
     * save-menu branch.
     */
    public final int kind;
    public final DashboardToolbarController controller;
    public final Runnable action;

    public MenuItemClickHandler(Runnable action) {
        this.kind = -1;
        this.controller = null;
        this.action = action;
    }

    public MenuItemClickHandler(DashboardToolbarController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.action = null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The Runnable form has no controller, so it must return here before controller is read
        // below.
        if (kind == -1) {
            action.run();
            return true;
        }
        // The fragment and the model come from the shared current selection, not from the item.
        // The fragment may be null, which the offline-view, copy and communication branches check.
        DashboardFragment fragment = ApplicationState.dashboardSelection.dashboard;
        Dashboard dashboard = ApplicationState.dashboardSelection.dashboardModel;
        // Without a dashboard model, no action can run and the tap is reported as not handled.
        if (dashboard == null) {
            return false;
        }
        int id = item.getItemId();
        FragmentActivity activity = controller.activity;
        if (kind == 0) {
            if (id == R.id.action_share_email_link) {
                // The indeterminate dialog stays up while the link request runs.
                // DispatchingCallback receives it together with the controller and the dashboard.
                ProgressDialog progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.dashboard_link), true);
                BackendCommunicator.getDashboardLink(dashboard, new DispatchingCallback(controller, progressDialog, dashboard));
            } else if (id == R.id.action_share_screen) {
                // Share the screenshot as it is, or annotate it first.
                AlertBuilder.createWithIds(activity, R.string.dashboard_toolbar_share, R.string.share_screen_message)
                        .withPositiveButton(R.string.share_screen_send, new DialogClickHandler2(controller, 0))
                        .withButton(R.string.share_screen_annotate, new DialogClickHandler2(controller, 1))
                        .show();
            } else if (id == R.id.action_share_print) {
                // The dashboard's picture, as the screenshot shares it, goes to the print service.
                controller.analytics.track(AnalyticsEvent.Companion.getPRINT());
                new PrintHelper(activity).printBitmap(dashboard.getName(), ScreenshotStore.captureViewBitmap(activity.findViewById(R.id.content_view)));
            } else if (id == R.id.action_share_save_offline_view && fragment != null) {
                // The dashboard's and its widgets' pictures are taken here; the offline store keeps them with the layout.
                CBOfflineDashboardNode view = new CBOfflineDashboardNode(null, dashboard.getGuid(), dashboard.getName(), ScreenshotStore.captureDashboard(),
                        System.currentTimeMillis(), controller.sessionData.appPreferences.getSessionId(), null);
                // The Loader runs at once through a direct handleMessage(null) call, using the I/O
                // executor. Its callback gets the widget pictures as a map from widget model to
                // file and passes them, with the node, to the offline store.
                new WidgetTransition.Loader(fragment, ThreadPools.ioExecutor,
                        pictures -> OfflineStore.getInstance().saveOfflineView(view, fragment, (Map<WidgetModel, File>) pictures)).handleMessage(null);
            } else if (id == R.id.action_share_save_copy && fragment != null && fragment.widgets.size() == 1) {
                // A single-widget dashboard is copied to the widget copies.
                WidgetFragment widget = fragment.widgets.values().iterator().next();
                widget.copyWidget(false);
            } else {
                // An unknown id is left unhandled. So is a known id whose condition fails: no
                // fragment, or copy on a dashboard with other than one widget.
                return false;
            }
            return true;
        }
        // The three save actions differ only in the first argument of the request, 1, 3 or 4,
        // which changeContentLock receives.
        if (id == R.id.action_save_overflow) {
            controller.changeContentLock(new Dashboard.SaveRequest(1, null, false));
        } else if (id == R.id.action_save_as) {
            controller.changeContentLock(new Dashboard.SaveRequest(3, null, false));
        } else if (id == R.id.action_save_copy) {
            controller.changeContentLock(new Dashboard.SaveRequest(4, null, false));
        } else if (id == R.id.action_lock_content) {
            // Locking or unlocking is a change of the dashboard that the next save stores.
            dashboard.contentLocked = dashboard.contentLocked == null || dashboard.contentLocked ? Boolean.FALSE : Boolean.TRUE;
            // The toggle above treats null as locked: null or TRUE becomes FALSE, and FALSE
            // becomes TRUE. The new value then travels in the extras of the modified state.
            Bundle extras = new Bundle();
            extras.putBoolean("Dashboard content locking extra", dashboard.contentLocked);
            dashboard.setModifiedState(true, true, extras);
        } else if (id == R.id.action_dashboard_properties) {
            DashboardPropertiesFragment.newInstance(dashboard, fragment);
        } else if (id == R.id.action_widget_communication && fragment != null) {
            CommunicationDialogFragment communication = new CommunicationDialogFragment();
            communication.dashboard = fragment;
            // The communication dialog is shown wrapped in a PendingItemFragment, under the tag
            // widget_communication_fragment.
            PendingItemFragment panel = new PendingItemFragment();
            panel.pendingItem = communication;
            panel.pendingId = "widget_communication";
            panel.pendingFlag = true;
            panel.show(activity.getSupportFragmentManager(), "widget_communication_fragment");
        } else {
            return false;
        }
        return true;
    }
}
