/*
 * Handles unsaved dashboard content through two callbacks. onSavabilityResolved hands everything
 * to Dashboard.showUnsavedDialog. onPendingAction runs when the dashboard has a pending save: it
 * shows a dialog saying a save or discard is in progress, with abort and wait buttons, and stores
 * the shown dialog on that pending save.
 */
package infor;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetSaveChoice;
import com.branerix.dashboards.dashboard.widget.WidgetSavability;

import java.util.Map;

public class UnsavedContentHandler implements EmptyMarker2 {
    public final Callback callback;
    public final Dashboard model;

    public UnsavedContentHandler(Dashboard model, Callback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSavabilityResolved(DashboardFragment fragment, Map<String, WidgetFragment> map, WidgetSavability target) {
        Dashboard.showUnsavedDialog(this.model, null, this.callback, fragment, map, target);
    }

    @Override
    public void onPendingAction(DashboardFragment fragment) {
        PendingWidgetSave unsavedChanges = this.model.unsavedChanges;
        // With no pending save, no dialog is shown.
        if (unsavedChanges != null) {
            // Ordinal 0 of the primary choice picks the saving message; any other ordinal picks
            // the discarding one.
            int message = ((WidgetSaveChoice) unsavedChanges.primary).ordinal() != 0
                    ? R.string.workspace_unsaved_content_discarding_action_in_progress
                    : R.string.workspace_unsaved_content_saving_action_in_progress;
            PendingWidgetSave dialogHost = this.model.unsavedChanges;

            Context context = fragment.requireContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.workspace_unsaved_content_unsavable_title);
            builder.setMessage(message);

            Callback callback = this.callback;
            builder.setPositiveButton(R.string.workspace_unsaved_content_button_abort, new AbortListener(this, callback, 0));
            Callback callback2 = this.callback;
            AbortListener abortListener = new AbortListener(this, callback2, 1);
            // Wait and cancel use the same listener mode, 1, so backing out of the dialog acts
            // like pressing wait; abort uses mode 0.
            builder.setNegativeButton(R.string.workspace_unsaved_content_button_wait, abortListener);
            Callback callback3 = this.callback;
            AbortListener cancelListener = new AbortListener(this, callback3, 1);
            androidx.appcompat.app.AlertDialog.Builder dialogParams = builder;
            dialogParams.setOnCancelListener(cancelListener);
            dialogParams.setCancelable(true);
            // The dialog returned by show is handed to the pending save.
            dialogHost.setActivityRef(builder.show());
        }
    }
}
