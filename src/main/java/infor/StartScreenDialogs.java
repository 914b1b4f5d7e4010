package infor;

import com.branerix.dashboards.application_state.ApplicationState;

/** Opens the start screen settings in a settings dialog over the foreground activity. */
public final class StartScreenDialogs {
    private StartScreenDialogs() {
    }

    public static void showSetStartScreenDialog() {
        BaseActivity activity = ApplicationState.getForegroundActivity();
        // Without an available foreground activity the request is ignored, like the other
        // settings items.
        if (ApplicationState.isActivityAvailable(activity)) {
            ContainerFragment container = new ContainerFragment();
            container.content = new StartScreenFragment2();
            container.contentTag = "Start screen fragment";
            container.cancelable = true;
            activity.getSupportFragmentManager().beginTransaction()
                    .add(0, container, "Start screen fragment")
                    .commitAllowingStateLoss();
        }
    }
}
