/*
 * Handles the result of one widget's delete within a batch and finishes the batch once every
 * widget has answered. Progress lives in the dashboard's pending-save holder: its secondary slot
 * holds the shared counter and its tertiary slot holds a weak reference to the progress dialog.
 * When the count reaches the widget list size, the callback closes that dialog and drops the
 * holder. It then passes the selected widget to the finishing callback, clears the fragment's
 * batch state and refreshes the dashboard.
 */
package infor;

import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;

public final class BatchDeleteCallback implements Callback {
    public final Dashboard dashboard;
    public final PluginCommandHandler pluginWidgetController;
    public final List widgets;
    public final Callback onFinished;
    public final WidgetSaveResult selectedWidget;
    public final DashboardFragment dashboardFragment;

    public BatchDeleteCallback(Dashboard dashboard, PluginCommandHandler pluginCommandHandler, List list, Callback callback, WidgetSaveResult widgetSaveResult, DashboardFragment dashboardFragment) {
        this.dashboard = dashboard;
        this.pluginWidgetController = pluginCommandHandler;
        this.widgets = list;
        this.onFinished = callback;
        this.selectedWidget = widgetSaveResult;
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        Dashboard dashboard = this.dashboard;
        PluginCommandHandler pluginWidgetController = this.pluginWidgetController;
        List widgets = this.widgets;
        Callback onFinished = this.onFinished;
        WidgetSaveResult selectedWidget = this.selectedWidget;
        DashboardFragment fragment = this.dashboardFragment;
        Boolean deleted = (Boolean) obj;
        // Runs for every reply, before the counter check, so each widget's answer triggers a timer
        // refresh even while the batch is still running.
        pluginWidgetController.widget.timer.scheduleRefresh();
        PendingWidgetSave deleteHandler = dashboard.unsavedChanges;
        // With no holder there is no counter, so this reply and later ones cannot finish the
        // batch.
        AtomicInteger atomicInteger = deleteHandler == null ? null : (AtomicInteger) deleteHandler.secondary;
        // Finish once every widget of the batch has reported back
        if (atomicInteger != null && atomicInteger.incrementAndGet() == widgets.size()) {
            PendingWidgetSave handler = dashboard.unsavedChanges;
            if (handler != null) {
                WeakReference weakReference = (WeakReference) handler.tertiary;
                // If the dialog has already been collected, get returns null and nothing is
                // cancelled.
                Dialog dialog = weakReference == null ? null : (androidx.appcompat.app.AlertDialog) weakReference.get();
                if (dialog != null) {
                    dialog.cancel();
                }
            }
            // Once the holder is cleared, any later reply finds no counter, so the finishing steps
            // run only once.
            dashboard.unsavedChanges = null;
            onFinished.onSuccess(selectedWidget);
            fragment.batchDeleteState = null;
            fragment.refreshDashboard();
        }
    }
}
