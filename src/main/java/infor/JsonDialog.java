/*
 * Builds and shows a non-cancelable alert dialog from a JSON object during construction. It takes
 * a title, a message from text or details, and up to three buttons. The dialog id is registered
 * with the host's popup manager before showing, and all button clicks go to one shared
 * DynamicButtonClickListener that is given this object. Any JSONException, such as a missing id,
 * ends construction without showing anything.
 */
package infor;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A dialog built from a JSON description.
 */
public class JsonDialog {

    public PluginCommandHandler host;

    public String dialogId;

    public String tag;

    /**
     * Parsed button specs in JSON order; every entry is kept, though only the first three become
     * dialog buttons.
     */
    public final List<ActionCallback.ButtonSpec> buttons = new ArrayList<>(2);

    public JsonDialog(PluginCommandHandler host, String tag, JSONObject json) {
        this.host = host;
        this.tag = tag;
        try {
            dialogId = json.getString("id");
            // isNull is true both for a missing key and for a JSON null, so absent fields read as
            // null.
            String text = json.isNull("text") ? null : json.getString("text");
            String title = json.isNull("title") ? null : json.getString("title");
            String details = json.isNull("details") ? null : json.getString("details");

            // Empty or null text falls back to details; for example, text "" with details "Disk
            // full" shows "Disk full".
            String message = (text == null || text.equals("")) ? details : text;
            AlertBuilder builder = AlertBuilder.createDefault();
            if (title != null) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }

            boolean hasDisabledButtons = false;
            if (json.has("buttons")) {
                try {
                    buttons.clear();
                    JSONArray btns = json.getJSONArray("buttons");
                    DynamicButtonClickListener dialogListener =
                            new DynamicButtonClickListener(this);
                    for (int i = 0, n = btns.length(); i < n; i++) {
                        ActionCallback.ButtonSpec b = new ActionCallback.ButtonSpec(btns.getJSONObject(i));
                        if (!b.enabled)
                            hasDisabledButtons = true;

                        buttons.add(b);
                    }
                    if (btns.length() > 0) {
                        // Button 0 becomes positive, 1 negative and 2 neutral. A single entry
                        // gives only a positive button, and entries past the third get no button.
                        builder.setPositiveButton(buttons.get(0).label, dialogListener);
                        if (btns.length() > 2) {
                            builder.setNegativeButton(buttons.get(1).label, dialogListener);
                            final String label = buttons.get(2).label;
                            final DialogInterface.OnClickListener listener = dialogListener;
                            final androidx.appcompat.app.AlertDialog.Builder params = builder;
                            // The neutral button is set through the same builder.
                            params.setNeutralButton(label, listener);
                        } else if (btns.length() == 2) {
                            builder.setNegativeButton(buttons.get(1).label, dialogListener);
                        }
                    }
                } catch (JSONException e) {
                    throw e;
                }
            }

            host.popupManager.add(dialogId, Analytics.AnalyticsType.DIALOG);

            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.create(); // Button references are only set up after create() is called
            if (hasDisabledButtons) {
                // Only the first three specs can map to a button slot, matching the positive,
                // negative and neutral order used when the buttons were set.
                for (int i = 0; i < Math.min(3, buttons.size()); i++) {
                    if (!buttons.get(i).enabled) {
                        int buttonConst;
                        switch (i) {
                            case 0:
                                buttonConst = DialogInterface.BUTTON_POSITIVE;
                                break;
                            case 1:
                                buttonConst = DialogInterface.BUTTON_NEGATIVE;
                                break;
                            case 2:
                                buttonConst = DialogInterface.BUTTON_NEUTRAL;
                                break;
                            default:
                                continue;
                        }
                        Button btn = dialog.getButton(buttonConst);
                        if (btn != null)
                            btn.setEnabled(false);
                    }
                }
            }
            dialog.show();
        } catch (JSONException e) {
        }
    }
}
