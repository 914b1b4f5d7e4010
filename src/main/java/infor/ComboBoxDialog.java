/*
 * Builds the dialog from the page's arguments, so configure must run before the view is created.
 * onViewCreated adds a counted OK button for multi-select and shows the top level as a nested
 * fragment. submitSelection sends the chosen keys to the page script and dismisses, and onDismiss
 * then removes the popup from the page's popup manager.
 */
package infor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.branerix.Dashboards.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The combo box a widget page opens ("comboBox" command): a tree of entries, one ComboFragment per
 * level; children not sent with the tree are asked of the page when a level opens. The chosen keys
 * go back to the page as Infor.mobile.callback(communicationId, {selectedKeys: [...]}).
 */
public class ComboBoxDialog extends BaseDialogFragment implements Dismissible {
    /**
     * Held weakly: the page may be gone, so each use checks get() for null.
     */
    public WeakReference<PluginCommandHandler> pageRef;
    public final List<ComboFragment> itemViews = new ArrayList<>();
    /**
     * Starts with the page's preselected keys; isSelected matches entries against it by key.
     */
    public final List<String> selectedKeys = new ArrayList<>();
    public List<TreeItem> items = new ArrayList<>();
    public boolean multiSelect;
    public String popupId;
    public String communicationId;
    public MenuItem submitItem;

    public void configure(PluginCommandHandler handler, JSONObject args) throws JSONException {
        pageRef = new WeakReference<>(handler);
        // getString throws JSONException when id or communicationId is missing; the other
        // arguments fall back to defaults.
        popupId = args.getString("id");
        communicationId = args.getString("communicationId");
        multiSelect = args.optBoolean("multiSelect", false);
        // A missing caption leaves the title null.
        title = args.optString("caption", null);
        JSONArray entries = args.optJSONArray("items");
        // Without an items array the root level is empty.
        for (int i = 0; entries != null && i < entries.length(); i++) {
            items.add(new TreeItem(entries.getJSONObject(i)));
        }
        JSONArray selected = args.optJSONArray("selectedKeys");
        for (int i = 0; selected != null && i < selected.length(); i++) {
            selectedKeys.add(selected.getString(i));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (multiSelect && toolbar != null) {
            submitItem = toolbar.getMenu().add(R.string.general_ok);
            submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            submitItem.setOnMenuItemClickListener(new MenuItemClickHandler(new Runnable() {
                @Override
                public void run() {
                    submitSelection();
                }
            }));
            // Shows the starting count at once: with two preselected keys the button reads OK (2).
            updateSubmitText();
        }
        // The root level gets this dialog, used for selection state, and the top-level entries.
        ComboFragment root = new ComboFragment();
        root.popup = this;
        root.items = items;
        showNestedFragment(root, null, false);
    }

    public boolean isSelected(TreeItem item) {
        return selectedKeys.contains(item.key);
    }

    /** The children the tree already holds, or null when they are to be asked of the page. */
    public List<TreeItem> getChildItems(TreeItem item) {
        return item.children;
    }

    public void updateSubmitText() {
        if (submitItem != null) {
            submitItem.setTitle(getString(R.string.general_ok) + " (" + selectedKeys.size() + ")");
        }
    }

    public void submitSelection() {
        // When the page is gone, no callback is sent, but the dialog is still dismissed.
        PluginCommandHandler handler = pageRef.get();
        if (handler != null) {
            Map<String, Object> result = new HashMap<>();
            // The keys go as a JSON array, so the script reads, for example,
            // {"selectedKeys":["a","b"]} as its second argument.
            result.put("selectedKeys", new JSONArray(selectedKeys));
            handler.evaluateScript(String.format("Infor.mobile.callback(%s,%s);", JsonSerializer2.serialize(communicationId),
                    new JSONObject(result)));
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        PluginCommandHandler handler = pageRef.get();
        if (handler != null) {
            // Runs on every dismissal, after a submit or a cancel alike, so the popup entry is
            // always removed.
            handler.popupManager.remove(popupId, Analytics.AnalyticsType.POPUP);
        }
    }
}
