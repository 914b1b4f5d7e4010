package infor;

/**
 * The server information has been loaded after the offline data was updated: the projects of the
 * sign-in reply are shown.
 */
public final class OfflineMetaInfoCallback implements TaskCallback<Object> {
    public final LoginManager.OfflineMetaUpdateTask task;
    public final LoginManager loginManager;

    public OfflineMetaInfoCallback(LoginManager.OfflineMetaUpdateTask task, LoginManager loginManager) {
        this.task = task;
        this.loginManager = loginManager;
    }

    @Override
    public void onCancelled() {
        loginManager.notifyCancelled();
    }

    @Override
    public void onError(ApiError error) {
        loginManager.view.setListener(error);
    }

    @Override
    public void onSuccess(Object result) {
        loginManager.view.setConfig(task.authResponseData);
    }
}
