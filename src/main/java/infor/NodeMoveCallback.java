package infor;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

/**
 * Undoes a local node move when the server call is cancelled or fails. Success keeps the move as
 * it is.
 */
public class NodeMoveCallback implements TaskCallback<Object> {
    /**
     * The reference to the fragment that owns this callback.
     */
    public final ContentBrowserFragment owner;
    public final ContentBrowserNode node;
    public final Float position;
    public final int newIndex;

    public NodeMoveCallback(ContentBrowserFragment owner, ContentBrowserNode node,
            Float position, int newIndex) {
        this.owner = owner;
        this.node = node;
        this.position = position;
        this.newIndex = newIndex;
    }

    /**
     * Restores the node's position and moves the node to {@code newIndex} in the list.
     */
    public final void restorePosition() {
        // The saved position is restored before the list is reordered, so both views of the order
        // agree.
        node.setPositionAndSortParentsChildren(position);
        int initialPosition = ContentBrowserFragment.INITIAL_POSITION;

        // The node must still be in the page's nodes. Otherwise indexOf gives -1 and remove throws.
        int oldIndex = owner.nodes.indexOf(node);
        owner.nodes.remove(oldIndex);
        // newIndex must lie within 0 to size after the removal.
        owner.nodes.add(newIndex, node);
        RecyclerView.Adapter adapter = owner.getAdapter();
        adapter.notifyItemMoved(oldIndex, newIndex);
    }

    @Override
    public void onSuccess(Object result) {
        // no-op
    }

    @Override
    public void onCancelled() {
        restorePosition();
    }

    @Override
    public void onError(ApiError apiError) {
        // The error is shown first, then the move is rolled back as on cancel.
        AppUtils.showErrorToast(apiError);
        restorePosition();
    }
}
