/*
 * Adapts a JSON response for a delegate callback. It reads the "data" array, converts it with Gson
 * into AppInfo[] and passes it on. A missing or non-array "data" becomes an ApiError, and errors
 * and cancellation are forwarded unchanged.
 */
package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParsedArrayCallback
implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public ParsedArrayCallback(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object result) {
        JSONArray array;
        // The cast throws ClassCastException when the result is not a JSONObject.
        JSONObject json = (JSONObject)result;
        try {
            array = json.getJSONArray("data");
        }
        catch (JSONException e) {
            this.delegate.onError(new ApiError(e));
            return;
        }
        AppInfo[] appInfoArray = AppUtils.getGson().fromJson(array.toString(), AppInfo[].class);
        this.delegate.onSuccess(appInfoArray);
    }

    @Override
    public void onError(ApiError error) {
        this.delegate.onError(error);
    }

    @Override
    public void onCancelled() {
        this.delegate.onCancelled();
    }
}
