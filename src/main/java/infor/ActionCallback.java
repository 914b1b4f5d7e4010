package infor;

import android.content.Context;

import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The state of a dialog a widget page opens ("pluginDialog" command): its description from the page
 * (config: id, communicationId, title, width, height, url, buttons, modal), the size asked for, the
 * widget and the page that opened it, and its result, which goes back to that page once.
 */
public class ActionCallback {
    /** URLs the dialog's page loads that are commands for the app rather than pages. */
    public static final Pattern COMMAND_PATTERN = Pattern.compile("bidashboard://.*");

    public JSONObject config = new JSONObject();
    public String dialogId;
    public String communicationId;
    public String widgetId;
    public String pluginId;
    public int widgetKind;
    public Integer preferredWidth;
    public Integer preferredHeight;
    public HoveredShapeSkeleton anchor;
    public WidgetFragment widgetFragment;
    public PluginCommandHandler parentPlugin;
    public PluginCommandHandler plugin;
    public StandaloneDialogContentConnection connection;
    public final List<ButtonSpec> buttons = new ArrayList<>();
    public boolean loaded;
    public boolean closed;

    /** A button of the dialog: its id (sent back when pressed), its text and whether it can be pressed. */
    public static class ButtonSpec {
        public final String tag;
        public final String label;
        public final boolean enabled;

        public ButtonSpec(JSONObject json) {
            tag = json.optString("id", null);
            label = json.optString("text", "");
            enabled = json.optBoolean("enabled", true);
        }
    }

    /**
     * Opens the dialog the page of the widget asked for: a modal dialog view over the dashboard holding
     * the dialog's own page.
     */
    public static void show(Context context, WidgetFragment widget, JSONObject args, PluginCommandHandler parent) throws JSONException {
        ActionCallback state = new ActionCallback();
        state.config = args;
        state.dialogId = args.getString("id");
        state.communicationId = args.optString("communicationId", null);
        state.widgetId = widget.model.widgetId;
        state.pluginId = args.optString("pluginId", null);
        state.preferredWidth = args.has("width") ? args.getInt("width") : null;
        state.preferredHeight = args.has("height") ? args.getInt("height") : null;
        state.widgetFragment = widget;
        state.parentPlugin = parent;
        JSONArray buttons = args.optJSONArray("buttons");
        for (int i = 0; buttons != null && i < buttons.length(); i++) {
            state.buttons.add(new ButtonSpec(buttons.getJSONObject(i)));
        }
        PluginDialogView view = new PluginDialogView(context, widget.dashboard.dialogManager, state);
        view.show();
        view.dialogWidget.loadInitialUrl();
    }

    /**
     * Hands the dialog's result to the page that opened it, once: Infor.mobile.callback(communicationId,
     * result) (null when the dialog was closed without one).
     */
    public void resolve(Object result, boolean userAction) {
        if (closed) {
            return;
        }
        closed = true;
        if (parentPlugin != null && communicationId != null) {
            String data = result == null ? "null"
                    : result instanceof Map ? new JSONObject((Map<?, ?>) result).toString() : String.valueOf(result);
            parentPlugin.evaluateScript(String.format("Infor.mobile.callback(%s,%s);", JSONObject.quote(communicationId), data));
        }
    }
}
