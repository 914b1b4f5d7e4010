/*
 * Forwards a JSON parsing failure to a TaskCallback as an ApiError.
 */
package infor;

import org.json.JSONException;

public final class JsonErrors {
    public static void reportJsonError(JSONException jSONException, TaskCallback taskCallback) {
        taskCallback.onError(new ApiError(jSONException));
    }
}
