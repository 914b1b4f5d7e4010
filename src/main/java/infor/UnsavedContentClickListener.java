/*
 * The choice is fixed by kind when the listener is made, not by the button that was pressed. Every
 * click first dismisses the dialog. Save or discard is then passed to the dashboard along with the
 * fragment, the widgets and the callback, or, for the ignore case, the callback is answered at
 * once.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetSaveChoice;
import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;

import java.util.Map;

/**
 * Buttons of the unsaved widget content dialogs: 0 saves the widgets' content, 1 and 2 discard it, 3 ignores it
 * (the action goes on without touching the widgets).
 */
public final class UnsavedContentClickListener implements DialogInterface.OnClickListener {
    public final Dashboard dashboard;
    public final DashboardFragment fragment;
    public final Map<String, WidgetFragment> widgets;
    public final Callback<WidgetSaveResult> callback;
    public final int kind;

    public UnsavedContentClickListener(Dashboard dashboard, DashboardFragment fragment, Map<String, WidgetFragment> widgets,
                                       Callback<WidgetSaveResult> callback, int kind) {
        this.dashboard = dashboard;
        this.fragment = fragment;
        this.widgets = widgets;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing before acting keeps the dialog from staying open during the dashboard's save
        // or discard work.
        dialog.dismiss();
        // The which argument is not read; each button gets its own listener with its own kind.
        switch (kind) {
            case 0:
                dashboard.handleUnsavedWidgetContent(WidgetSaveChoice.SAVE, fragment, widgets, callback);
                break;
            case 1:
            // Both discard kinds share the same action, so they differ only in the dialog that
            // made them.
            case 2:
                dashboard.handleUnsavedWidgetContent(WidgetSaveChoice.DISCARD, fragment, widgets, callback);
                break;
            default:
                // Covers kind 3 and any other value: the dashboard is not called, and the caller
                // continues as though nothing had changed.
                callback.onResult(WidgetSaveResult.NO_MODIFICATIONS);
                break;
        }
    }
}
