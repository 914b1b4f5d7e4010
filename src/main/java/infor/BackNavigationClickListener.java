package infor;

import android.view.View;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * The toolbar's back arrow shown in dashboard edit mode: it acts as the back key of the
 * workspace (which leaves edit mode).
 */
public final class BackNavigationClickListener implements View.OnClickListener {
    public static final BackNavigationClickListener INSTANCE = new BackNavigationClickListener();

    @Override
    public void onClick(View view) {
        ApplicationActivity activity = ApplicationState.getCurrentApplicationActivity();
        if (ApplicationState.isActivityAlive(activity)) {
            activity.onBackPressed();
        }
    }
}
