package infor;

import androidx.fragment.app.FragmentActivity;

import com.branerix.dashboards.getting_started.app_update.GetStartedActivity;

/**
 * Back navigation that acts only when the host is a GetStartedActivity.
 */
public final class GetStartedBackAction extends DefaultModelProvider {

    @Override
    public void tryPopBack() {
        final FragmentActivity activity = getHostActivity();
        // Any other host activity gets no back press.
        final NavigableActivity navigableActivity = activity instanceof GetStartedActivity ? (GetStartedActivity) activity : null;
        if (navigableActivity != null) {
            navigableActivity.onBackPressed();
        }
    }
}
