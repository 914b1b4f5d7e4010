package infor;

import com.branerix.dashboards.dashboard.widget.WidgetSaveChoice;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An action on the widgets' unsaved content that is under way (Dashboard.unsavedChanges): whether
 * it saves or discards, a counter, and the "action in progress" dialog shown meanwhile (held
 * weakly). The field names are those the dashboard code reads.
 */
public class PendingWidgetSave {
    /** The WidgetSaveChoice (save or discard). */
    public final Object primary;
    /** An AtomicInteger counter. */
    public final Object secondary;
    /** A WeakReference to the dialog shown while the action runs, or null. */
    public Object tertiary;

    public PendingWidgetSave(WidgetSaveChoice operation) {
        this.primary = operation;
        this.secondary = new AtomicInteger();
    }

    public void setActivityRef(final androidx.appcompat.app.AlertDialog activity) {
        // The dialog is held weakly so this object does not keep it alive; null clears it.
        tertiary = (activity != null) ? new WeakReference<>(activity) : null;
    }
}
