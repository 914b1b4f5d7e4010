/*
 * Wraps a callback to turn a JSON response into a PermissionRole2 array: cancellation and errors
 * pass straight through, while success reads the "data" array and deserializes each element with
 * Gson before forwarding.
 */
package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayResultCallback implements TaskCallback<Object> {

    public final TaskCallback callback;


    public JsonArrayResultCallback(final TaskCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onCancelled() {
        callback.onCancelled();
    }


    @Override
    public void onError(final ApiError error) {
        callback.onError(error);
    }


    @Override
    public void onSuccess(final Object result) {
        // The result must be a JSONObject; a missing or non-array "data" makes getJSONArray throw,
        // which lands in the catch below.
        final JSONObject json = (JSONObject) result;
        try {
            final JSONArray dataJson = json.getJSONArray("data");
            // The array matches the JSON length, so an empty "data" forwards a zero-length array.
            final PermissionRole2[] data = new PermissionRole2[dataJson.length()];
            for (int i = 0; i < dataJson.length(); i++) {
                final JSONObject itemJson = dataJson.getJSONObject(i);
                final PermissionRole2 item = AppUtils.getGson().fromJson(itemJson.toString(), PermissionRole2.class);
                data[i] = item;
            }
            callback.onSuccess(data);
        } catch (final JSONException e) {
            // Unparseable response: reported as an error so the caller is not left waiting
            JsonErrors.reportJsonError(e, callback);
        }
    }

}
