/*
 * Adapts a callback that receives raw JSON into one that receives a new ContentBrowserNode folder
 * built from that JSON with the given path, name and parent node. Cancellation and errors pass
 * straight through to the delegate.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import org.json.JSONObject;

public class FolderJsonCallback implements TaskCallback<Object> {

    public final TaskCallback delegate;

    public final String path;

    public final String name;

    public final ContentBrowserNode node;

    public FolderJsonCallback(
            TaskCallback delegate,
            String path,
            String name,
            ContentBrowserNode node) {
        this.delegate = delegate;
        this.path = path;
        this.name = name;
        this.node = node;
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
    public void onSuccess(Object result) {
        // A result that is not a JSONObject, or any exception from node creation or from the
        // delegate's own onSuccess, reaches the delegate's onError wrapped in an ApiError.
        try {
            ContentBrowserNode newFolder = ContentBrowserNode.createNewFolderFromJSON(
                    (JSONObject) result,
                    path,
                    name,
                    node);
            delegate.onSuccess(newFolder);
        } catch (Exception e) {
            delegate.onError(new ApiError(e));
        }
    }
}
