/*
 * Callback for a node move. On success it re-parents the node under the target in the local
 * content-browser tree, re-sorts the target's children and broadcasts an update from the node's
 * connection. It then passes the result on to the wrapped TaskCallback. Cancellation and errors
 * are forwarded unchanged, so the local tree changes only after success.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MoveNodeCallback implements Callback<Object> {
    public final TaskCallback callback;
    public final ContentBrowserNode node;
    public final ContentBrowserNode target;

    public MoveNodeCallback(ContentBrowserNode contentBrowserNode, ContentBrowserNode contentBrowserNode2, TaskCallback callback) {
        this.node = contentBrowserNode;
        this.target = contentBrowserNode2;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        ContentConnection2 contentConnection = this.node.getContentConnection();
        ContentBrowserNode node = this.node;
        ContentBrowserNode target = this.target;
        // The node must belong to a connection; otherwise a NullPointerException is thrown before
        // anything is moved.
        Objects.requireNonNull(contentConnection);
        // Move the node from its old parent into the target, keeping children sorted. A node at
        // the connection's top has no parent: the connection lists it.
        ContentBrowserNode parent = node.getParent();
        // The old parent must be read before this call replaces it, or the node could not be
        // removed from its old list.
        node.setParent(target);
        if (parent != null) {
            parent.getChildren().remove(node);
        } else {
            contentConnection.getChildren().remove(node);
        }
        List children = target.getChildren();
        children.add(node);
        // Sorting uses the children's natural ordering.
        Collections.sort(children);
        contentConnection.sendUpdateBroadcast(null, null);
        this.callback.onSuccess(obj);
    }

    @Override
    public void onCancelled() {
        this.callback.onCancelled();
    }

    @Override
    public void onError(ApiError apiError) {
        this.callback.onError(apiError);
    }
}
