/*
 * Runs after the server accepted a test of the edited connection: it drops the test request from
 * the fragment's pending list and starts a second request that saves fragment.workingConnection.
 * When that save succeeds, the saved copy updates the edited connection or is added to the
 * dialog's list, and the dialog pops back. A failure or cancel of either request takes its holder
 * off the pending list and enables the button again, and a failure also shows an error toast.
 */
package infor;

import android.view.View;

import com.branerix.dashboards.backend_communicator.UrlBuilder;

import org.json.JSONObject;

/**
 * The server could connect with the edited content connection (CONNECTIONS_EDIT_TEST): the
 * connection is saved (CONNECTIONS_EDIT_UPDATE), the editor's list takes the saved version and
 * the editor closes. On a failure the error is shown and the button can be used again.
 */
public final class ConnectionTestCallback implements TaskCallback<Object> {
    public final ConnectionEditorFragment fragment;
    public final View button;
    public final DbHolder holder;

    public ConnectionTestCallback(ConnectionEditorFragment fragment, View button, DbHolder holder) {
        this.fragment = fragment;
        this.button = button;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        // The test request is finished, so its holder leaves the pending list before the save
        // request is added.
        fragment.pendingRequests.remove(holder);
        // A separate holder for the save request, so it can be tracked and taken off the pending
        // list on its own.
        final DbHolder saving = new DbHolder();
        // The request body is the Gson form of the working copy, so the server saves exactly what
        // was just tested.
        saving.request = SessionManager.getInstance().createServiceRequest(
                UrlBuilder.parseUri(UrlBuilder.getTemplate(UrlBuilder.Endpoint.CONNECTIONS_EDIT_UPDATE)),
                AppUtils.getGson().toJson(fragment.workingConnection), new TaskCallback<Object>() {
                    @Override
                    public void onSuccess(Object saved) {
                        fragment.pendingRequests.remove(saving);
                        // When the answer has no "data" object, the working copy stands in for the
                        // saved connection.
                        JSONObject data = ((JSONObject) saved).optJSONObject("data");
                        ConnectionConfig connection = data == null ? fragment.workingConnection
                                : AppUtils.getGson().fromJson(data.toString(), ConnectionConfig.class);
                        ConnectionsEditorDialog dialog = (ConnectionsEditorDialog) fragment.editorHost;
                        // A non-null fragment.connection means an existing entry was edited and is
                        // updated in place; otherwise the connection is new and is appended to the
                        // dialog's list.
                        if (fragment.connection != null) {
                            fragment.connection.copyFrom(connection);
                        } else {
                            dialog.connections.add(connection);
                        }
                        // The button is not enabled again on success, since the editor closes
                        // here.
                        dialog.tryPopBack();
                    }

                    @Override
                    public void onError(ApiError error) {
                        fragment.pendingRequests.remove(saving);
                        // The save error is routed to the test callback's own onError, so the
                        // button is enabled and the toast shown in one place.
                        ConnectionTestCallback.this.onError(error);
                    }

                    @Override
                    public void onCancelled() {
                        fragment.pendingRequests.remove(saving);
                        button.setEnabled(true);
                    }
                });
        // Added before start, so any callback that runs after start can take the same holder off
        // the pending list again.
        fragment.pendingRequests.add(saving);
        ((com.branerix.dashboards.backend_communicator.BackendRequest) saving.request).start();
    }

    @Override
    public void onError(ApiError error) {
        // Shared by test failures and, through the save callback, by save failures.
        fragment.pendingRequests.remove(holder);
        button.setEnabled(true);
        AppUtils.showErrorToast(error);
    }

    @Override
    public void onCancelled() {
        fragment.pendingRequests.remove(holder);
        button.setEnabled(true);
    }
}
