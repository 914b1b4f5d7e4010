/*
 * Maps the "data" array of a successful response to NamedItem objects synchronously on the calling
 * thread and passes the finished array to the delegate. Errors and cancellation are forwarded
 * unchanged.
 */
package com.branerix.dashboards.backend_communicator;

import infor.ApiError;
import infor.JsonErrors;
import infor.NamedItem;
import infor.TaskCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetListCallback implements TaskCallback<Object> {
    public final TaskCallback delegate;

    public WidgetListCallback(TaskCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }

    @Override
    public void onError(ApiError apiError) {
        delegate.onError(apiError);
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONArray widgetsList = ((JSONObject) result).getJSONArray("data");
            // An empty "data" array yields an empty array, which is still delivered as success.
            NamedItem[] widgets = new NamedItem[widgetsList.length()];
            for (int i = 0; i < widgets.length; i++) {
                widgets[i] = new NamedItem(widgetsList.getJSONObject(i));
            }
            // The delegate is only called after every item is built, so it never sees a partial
            // list.
            delegate.onSuccess(widgets);
        } catch (JSONException e) {
            // JSON failures, such as a missing "data" key, go to JsonErrors.reportJsonError
            // together with the delegate instead of calling onError here.
            JsonErrors.reportJsonError(e, delegate);
        }
    }
}
