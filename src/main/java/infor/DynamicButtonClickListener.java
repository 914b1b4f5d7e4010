package infor;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The buttons of a message dialog a widget's page asked for (JsonDialog): the dialog closes, is
 * no longer counted as open, and the page hears which button was chosen, as
 * {"id": dialog id, "button": the button's id}, through the dialog's script template.
 */
public class DynamicButtonClickListener implements DialogInterface.OnClickListener {
    public final JsonDialog dialog;

    public DynamicButtonClickListener(JsonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The buttons were added positive, negative, neutral (JsonDialog's order).
        int index;
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                index = 0;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                index = 1;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                index = 2;
                break;
            default:
                return;
        }
        dialogInterface.dismiss();
        dialog.host.popupManager.remove(dialog.dialogId, Analytics.AnalyticsType.DIALOG);
        if (index >= dialog.buttons.size()) {
            return;
        }
        JSONObject selection = new JSONObject();
        try {
            selection.put("id", dialog.dialogId);
            selection.put("button", dialog.buttons.get(index).tag);
        } catch (JSONException e) {
            return;
        }
        dialog.host.evaluateScript(String.format(dialog.tag, selection));
    }
}
