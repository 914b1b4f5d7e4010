package infor;

/**
 * Answer to saving the start screen settings when the start screen screen closes: the session
 * already holds the saved settings (BackendCommunicator.changeSetting), so only a failure is shown.
 */
public final class SettingsSaveCallback implements TaskCallback<DashboardSettings> {
    public final StartScreenFragment2 fragment;

    public SettingsSaveCallback(StartScreenFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DashboardSettings settings) {
        fragment.settings = settings;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.showErrorToast(error);
    }
}
