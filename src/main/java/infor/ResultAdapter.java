/*
 * Routes a result to its receiver by kind. Kind 0 takes an ActivityResult and passes its Intent to
 * the pending dashboard selection. Any other kind takes a Uri and passes it to the ScreenActivity
 * that the owner holds through a weak reference.
 */
package infor;

import androidx.activity.result.ActivityResult;

import android.content.Intent;
import android.net.Uri;

import com.branerix.dashboards.application_state.ApplicationState;

import java.lang.ref.WeakReference;

public final class ResultAdapter implements Callback2 {
    public final int kind;
    public final BaseActivity owner;

    public ResultAdapter(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                ApplicationState.State state = ApplicationState.state;
                DashboardSelection dashboardSelection = state.pendingSelection;
                Intent data = activityResult.getData();
                // Delivered at most once: the selection is marked handled, removed from the state,
                // and its listener dropped. A result without data leaves the selection pending.
                if (dashboardSelection != null && data != null && !dashboardSelection.handled) {
                    dashboardSelection.handled = true;
                    state.pendingSelection = null;
                    dashboardSelection.listener.onSelected(data);
                    dashboardSelection.listener = null;
                }
                break;
            default:
                BaseActivity activity = this.owner;
                Uri uri = (Uri) obj;
                WeakReference<ScreenActivity> weakReference = activity.activityRef;
                ScreenActivity screenActivity = weakReference != null ? weakReference.get() : null;
                if (screenActivity != null) {
                    screenActivity.handleUri(uri);
                    // The reference is cleared only after a delivery, so a later Uri reaches no
                    // activity until a new one is set.
                    activity.activityRef = null;
                    break;
                }
                break;
        }
    }
}
