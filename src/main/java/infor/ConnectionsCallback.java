package infor;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * The content connections for the connections editor (CONNECTIONS_EDIT_LIST): kept in the dialog,
 * which shows the editor once everything it needs has arrived.
 */
public final class ConnectionsCallback implements TaskCallback<Object> {
    public final ConnectionsEditorDialog dialog;

    public ConnectionsCallback(ConnectionsEditorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        String data = ((JSONObject) result).optJSONArray("data").toString();
        List<ConnectionConfig> connections = AppUtils.getGson().fromJson(data, new TypeToken<List<ConnectionConfig>>() { }.getType());
        synchronized (dialog) {
            dialog.connections = connections;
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
