/*
 * Click listener whose behaviour is picked by an integer action code. Code 0 starts a download of
 * a fixed address, and any other code makes the currently selected dashboard leave edit mode. The
 * two shared instances cover both cases.
 */
package infor;

import android.view.View;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;

public final class ActionClickListener3 implements View.OnClickListener {

    public static final ActionClickListener3 URL_CLICK = new ActionClickListener3(0);

    public static final ActionClickListener3 DEFAULT_CLICK = new ActionClickListener3(1);

    public ActionClickListener3(int action) {
        this.action = action;
    }

    public final int action;

    @Override
    public final void onClick(View v) {
        switch(action) {
            case 0: {
                DownloadTracker.startDownload("http://www.sample.example/test.pdf", true, null, null);
                break;
            }
            default: {
                Object stateLock = ApplicationActivity.stateLock;
                DashboardFragment dashboardFragment = ApplicationState.dashboardSelection.dashboard;
                // No dashboard is selected when this is null, and the click then does nothing.
                if(dashboardFragment != null) {
                    dashboardFragment.exitEditMode();
                }
            }
        }
    }
}
