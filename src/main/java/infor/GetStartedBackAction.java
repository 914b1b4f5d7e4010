package infor;

import androidx.fragment.app.FragmentActivity;

import com.branerix.dashboards.getting_started.app_update.GetStartedActivity;

/**
 * Back navigation on the PIN screen's Cancel button that acts only when the host is a GetStartedActivity.
 */
public final class GetStartedBackAction extends DefaultModelProvider {

    @Override
    public void onCancelButtonClicked() {
        final FragmentActivity activity = getActivity();
        // Any other host activity gets no back press.
        final GetStartedActivity navigableActivity = activity instanceof GetStartedActivity ? (GetStartedActivity) activity : null;
        if (navigableActivity != null) {
            navigableActivity.onBackPressed();
        }
    }
}
