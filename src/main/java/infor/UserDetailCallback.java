package infor;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The signed-in cloud user's details (OAuth servers): they become the session's user profile,
 * which the drawer and the profile screen show.
 */
public final class UserDetailCallback implements TaskCallback<Object> {
    public final LoginManager presenter;
    public final DashboardServer server;

    public UserDetailCallback(LoginManager presenter, DashboardServer server) {
        this.presenter = presenter;
        this.server = server;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject data = ((JSONObject) result).optJSONObject("data");
        if (data != null) {
            presenter.appState.setSelectedView(new Gson().fromJson(data.toString(), UserProfile.class));
        }
    }

    @Override
    public void onError(ApiError error) {
        error.log();
    }

    @Override
    public void onCancelled() {
    }
}
