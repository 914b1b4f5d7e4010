/*
 * Turns the task's JSON result into the connections editor's provider list. The "data" array is
 * parsed into ProviderInfo values, which are stored on the dialog before it is asked to show its
 * editor. An error shows a toast and closes the dialog.
 */
package infor;

import org.json.JSONObject;

/**
 * The kinds of connections the server can make (CONNECTIONS_EDIT_PROVIDERS), for the connections
 * editor.
 */
public final class ProvidersCallback implements TaskCallback<Object> {
    public final ConnectionsEditorDialog dialog;

    public ProvidersCallback(ConnectionsEditorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        String data = ((JSONObject) result).optJSONArray("data").toString();
        ProviderInfo[] providers = AppUtils.getGson().fromJson(data, ProviderInfo[].class);
        // The store happens while holding the dialog's monitor, and showEditorIfReady is called
        // only after that lock is released.
        synchronized (dialog) {
            dialog.providers = providers;
        }
        dialog.showEditorIfReady();
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.showErrorToast(error);
        dialog.dismiss();
    }

    @Override
    public void onCancelled() {
    }
}
