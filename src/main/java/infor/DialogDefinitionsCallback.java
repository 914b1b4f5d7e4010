/*
 * Parses each element of the response's data array into a PluginComponentDialog. It stores the
 * array on the editor dialog under the dialog's lock and then asks the dialog to show the editor
 * if it is ready. A failure shows a toast and closes the dialog.
 */
package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings forms of the connection kinds (CONNECTIONS_EDIT_DIALOG_DEFINITIONS), for the
 * connections editor.
 */
public final class DialogDefinitionsCallback implements TaskCallback<Object> {
    public final ConnectionsEditorDialog dialog;

    public DialogDefinitionsCallback(ConnectionsEditorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONArray data = ((JSONObject) result).getJSONArray("data");
            PluginComponentDialog[] definitions = new PluginComponentDialog[data.length()];
            for (int i = 0; i < data.length(); i++) {
                definitions[i] = new PluginComponentDialog(data.getJSONObject(i));
            }
            synchronized (dialog) {
                dialog.dialogDefinitions = definitions;
            }
            dialog.showEditorIfReady();
        } catch (JSONException e) {
            onError(new ApiError(e));
        }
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
