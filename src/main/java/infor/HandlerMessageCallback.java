/*
 * Handler callback whose behavior is picked by the constructor used: the kind field records which
 * pair of objects first and second hold. For the activity pair, it opens the content behind the
 * screen state's browser item, or cancels the pending work when that item resolves to nothing. The
 * Message argument itself is never read.
 */
package infor;

import android.os.Message;
import android.view.View;

import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.Objects;

public final class HandlerMessageCallback implements MessageHandler.Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    public HandlerMessageCallback(String tag, View view) {
        kind = 0;
        this.first = tag;
        this.second = view;
    }

    public HandlerMessageCallback(ApplicationActivity applicationActivity, ScreenState screenState) {
        kind = 1;
        this.first = applicationActivity;
        this.second = screenState;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind){
            case 0: {
                String tag = (String) this.first;
                View view = (View) this.second;
                int resId = view.getId();
            break;
            } case 1: {
                ApplicationActivity activity = (ApplicationActivity)this.first;
                ScreenState state = (ScreenState)this.second;
                Object ex = ApplicationActivity.stateLock;
                Objects.requireNonNull(activity);
                ContentBrowserItem connection = state.item;
                Dashboard dashboard = (Dashboard) state.data;
                String connId = connection.getGuid();
                ContentConnection2 item = connection.resolveContent();
                // When resolveContent yields null, the item's callback is cancelled and the
                // activity's pending cancellable is cleared before the pending callback is
                // finished.
                if(item == null){
                    connection.cancelCallback();
                    activity.pendingCancellable = null;
                    activity.finishPendingCallback();
                } else {
                    // The dashboard is opened at once when it has at least one widget or when the
                    // item's data kind is anything but 3; either way, the two open tasks with
                    // modes 0 and 1 are then handed to runWhenReady.
                    if ((dashboard != null && dashboard.widgets.size() > 0) || connection.data.kind != 3) {
                        int val = ConfigConstants.mode;
                        activity.hideBusy();
                        activity.openDashboard(dashboard, connection);
                    }
                    activity.runWhenReady(new ConnectionOpenTask(activity, connection, 0), new ConnectionOpenTask(activity, connection, 1));
                }
            break;
            }
        }
    }
}
