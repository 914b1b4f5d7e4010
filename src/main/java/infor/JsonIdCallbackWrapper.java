/*
 * Wraps a callback so that success delivers only the string at data.id of the JSON result; errors
 * and cancellation pass straight through to the wrapped callback.
 */
package infor;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonIdCallbackWrapper implements TaskCallback<Object> {

    public final TaskCallback delegate;

    public JsonIdCallbackWrapper(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(ApiError error) {
        delegate.onError(error);
    }

    @Override
    public void onSuccess(Object value) {
        // A missing data object or id goes to JsonErrors.reportJsonError with the delegate instead
        // of onSuccess.
        try {
            String id = ((JSONObject)value).getJSONObject("data").getString("id");
            delegate.onSuccess(id);
        } catch (JSONException ex) {
            JsonErrors.reportJsonError(ex, delegate);
        }
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }
}
