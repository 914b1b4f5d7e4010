/*
 * Turns a JSON response into an array of ImageEntry for the wrapped callback; errors and
 * cancellation are passed straight through.
 */
package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayCallbackAdapter implements TaskCallback<Object> {

    public final TaskCallback delegate;

    public JsonArrayCallbackAdapter(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object responseData) {
        try {
            // responseData must be a JSONObject; another type throws ClassCastException, which
            // this catch does not handle.
            JSONObject jsonResp = (JSONObject) responseData;

            // The response must hold a "data" array. On a JSONException the delegate gets onError.
            JSONArray arr = jsonResp.getJSONArray("data");

            // One slot per element of data; an empty array still reaches onSuccess as a
            // zero-length array.
            ImageEntry[] images = new ImageEntry[arr.length()];

            for (int i = 0; i < arr.length(); ++i) {
                JSONObject obj = arr.getJSONObject(i);
                // Each element is converted through its JSON text by the shared Gson instance.
                images[i] = AppUtils.getGson().fromJson(obj.toString(), ImageEntry.class);
            }

            delegate.onSuccess(images);
        } catch (JSONException e) {
            delegate.onError(new ApiError(e));
        }
    }

    @Override
    public void onError(ApiError errorCode) {
        delegate.onError(errorCode);
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }
}
