/*
 * Task callback that does nothing on success or cancellation; on error it shows a toast and
 * reinserts the item at its old position in the owner's connection list, then tells the
 * RecyclerView adapter.
 */
package infor;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerInsertCallback implements TaskCallback<Object> {

    public final ConnectionsEditorFragment owner;
    public final int position;
    public final ConnectionConfig item;

    public RecyclerInsertCallback(
            ConnectionsEditorFragment owner, int position, ConnectionConfig item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {}

    @Override
    public void onCancelled() {}

    // Puts the item back when the operation fails.
    @Override
    public void onError(ApiError error) {
        AppUtils.showErrorToast(error);
        List<ConnectionConfig> connections = owner.connections;
        if (connections != null) {
            // position must lie within 0..size of the current list, or add throws
            // IndexOutOfBoundsException; a null list skips reinsertion.
            connections.add(position, item);
            RecyclerView recyclerView = owner.recyclerView;
            if (recyclerView != null) {
                // getAdapter() must return non-null here once the recycler view exists.
                recyclerView.getAdapter().notifyItemInserted(position);
            }
        }
    }
}
