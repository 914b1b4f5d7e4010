/*
 * Adapts a task callback so that cancellation and errors pass straight through, while a successful
 * JSON response is mapped with Gson into a ResultJson before the delegate sees it.
 */
package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "data" node of a JSON response and passes it on to the delegate.
 */
public class JsonResultCallback implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public JsonResultCallback(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }

    @Override
    public void onError(ApiError error) {
        delegate.onError(error);
    }

    @Override
    public void onSuccess(Object entity) {
        try {
            // The entity must be a JSONObject; a missing "data" object raises JSONException, which
            // is turned into an ApiError for the delegate's onError.
            ResultJson resultJson = AppUtils.getGson().fromJson(
                    ((JSONObject) entity).getJSONObject("data").toString(),
                    ResultJson.class);
            delegate.onSuccess(resultJson);
        } catch (JSONException e) {
            delegate.onError(new ApiError(e));
        }
    }
}
