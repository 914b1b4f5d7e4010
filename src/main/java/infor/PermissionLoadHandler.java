package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the roles and their permissions on a content item ("data" of the answer) and hands them
 * on as PermissionRole2[].
 */
public final class PermissionLoadHandler implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public PermissionLoadHandler(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            String data = ((JSONObject) result).getJSONArray("data").toString();
            delegate.onSuccess(AppUtils.getGson().fromJson(data, PermissionRole2[].class));
        } catch (JSONException e) {
            delegate.onError(new ApiError(e));
        }
    }

    @Override
    public void onError(ApiError error) {
        delegate.onError(error);
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }
}
