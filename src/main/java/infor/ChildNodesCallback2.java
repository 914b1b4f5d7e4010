/*
 * Turns a raw JSON task result into child ContentBrowserNode objects of one parent node and passes
 * them to a wrapped callback. onSuccess parses each entry of the data array into a child bound to
 * the parent's content connection, sends an update broadcast on that connection, then delivers the
 * list in array order; errors and cancellation pass through unchanged.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildNodesCallback2 implements TaskCallback<Object> {
    public final ContentBrowserNode node;
    public final TaskCallback callback;

    public ChildNodesCallback2(ContentBrowserNode node, TaskCallback callback) {
        this.node = node;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        try {
            // A result that is not a JSONObject throws ClassCastException here, which the
            // JSONException handler does not catch.
            JSONObject result = (JSONObject) value;
            JSONArray jsonArray = result.getJSONArray("data");
            ArrayList<ContentBrowserNode> outputList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                outputList.add(ContentBrowserNode.createFromJSONInParent(jsonObject, this.node, this.node.getContentConnection()));
            }
            // Notify the connection before handing the children on
            this.node.getContentConnection().sendUpdateBroadcast(null, null);
            this.callback.onSuccess(outputList);
        } catch (JSONException e) {
            JsonErrors.reportJsonError(e, this.callback);
        }
    }

    @Override
    public void onError(ApiError error) {
        this.callback.onError(error);
    }

    @Override
    public void onCancelled() {
        this.callback.onCancelled();
    }
}
