package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the permissions that can be granted on content ("data" of the answer) and hands them on
 * as PermissionItem[].
 */
public final class TaskCallbackHandler implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public TaskCallbackHandler(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            String data = ((JSONObject) result).getJSONArray("data").toString();
            delegate.onSuccess(AppUtils.getGson().fromJson(data, PermissionItem[].class));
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
