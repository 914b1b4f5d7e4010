/*
 * Handles dialog clicks for two screens. The constructor that was used sets switching_field to 0
 * for a security controller or 1 for a connections editor, and onClick branches on it using the
 * stored index. The first branch may open a further security dialog. The second deletes a
 * connection from the list and sends a delete request.
 */
package infor;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.net.URI;
import java.util.Objects;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    public final Object INSTANCE;
    public final int index;
    public final int switching_field;

    public DialogClickListener4(BaseSecurityController instance, int index) {
        this.switching_field = 0;
        this.INSTANCE = instance;
        this.index = index;
    }

    public DialogClickListener4(ConnectionsEditorFragment instance, int index) {
        this.switching_field = 1;
        this.INSTANCE = instance;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any value other than 0 takes the connections path, so the cast of INSTANCE to
        // ConnectionsEditorFragment matches only the second constructor.
        switch (this.switching_field) {
            case 0: {
                BaseSecurityController baseSecurityController = (BaseSecurityController) this.INSTANCE;
                int index = this.index;
                dialogInterface.dismiss();
                StateViewModel stateViewModel = baseSecurityController.viewModel;
                Activity activity = baseSecurityController.activity;
                ScanResult value = stateViewModel.mutableState.getValue();
                // Only the dismiss happens when no scan result is held, or when the status is
                // locked or not required.
                if (value != null) {
                    SecurityStatus securityStatus = value.status;
                    if (!securityStatus.locked && securityStatus.required) {
                        stateViewModel.repository.showDialog(activity, index, new SecurityActionCallback(stateViewModel, securityStatus));
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                ConnectionsEditorFragment contentEditorFragment = (ConnectionsEditorFragment) this.INSTANCE;
                int index = this.index;
                // Read before removal, so the entry and its id stay available for the request body
                // and its callback.
                ConnectionConfig connectionConfig = contentEditorFragment.connections.get(index);
                URI parseUri = UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CONNECTIONS_EDIT_DELETE));
                // For an id of abc the body is {"id":"abc"}.
                String str = "{\"id\":\"" + connectionConfig.getId() + "\"}";
                // The row is removed and the adapter notified before the request is sent;
                // RecyclerInsertCallback receives the removed entry and its index.
                contentEditorFragment.connections.remove(index);
                RecyclerView.Adapter adapter = contentEditorFragment.recyclerView.getAdapter();
                Objects.requireNonNull(adapter);
                adapter.notifyItemRangeRemoved(index, 1);
                SessionManager.getInstance().createServiceRequest(parseUri, str, new RecyclerInsertCallback(contentEditorFragment, index, connectionConfig)).execute();
                // Here the dialog is dismissed after the request starts, while the first branch
                // dismisses before reading any state.
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
