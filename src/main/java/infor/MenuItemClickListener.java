package infor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tap on a row of a widget's popup menu: the back row goes up a level, an item with sub-items
 * opens them, an item with a check box toggles it, any other enabled item is reported to the page
 * (Infor.mobile.callback(communicationId, {key})) and closes the menu. Headings, splitters and
 * disabled items do nothing.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final PopupMenuWindow popup;
    public final ListView listView;

    public MenuItemClickListener(PopupMenuWindow popup, ListView listView) {
        this.popup = popup;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row, when there is one, is position 0.
        int index = position - listView.getHeaderViewsCount();
        PopupMenuWindow.MenuItem2[] level = popup.adapter.items;
        if (index < 0 || index >= level.length) {
            return;
        }
        PopupMenuWindow.MenuItem2 item = level[index];
        if (item.isBackItem) {
            popup.menuLevels.remove(popup.menuLevels.size() - 1);
            showLevel();
        } else if (item.isDisabled() || item.isHeading() || item.isSplitter()) {
            return;
        } else if (item.getSubItems() != null && item.getSubItems().length > 0) {
            popup.menuLevels.add(PopupMenuWindow.withBackItem(item));
            showLevel();
        } else if (item.hasCheckbox()) {
            popup.toggleCheckbox(item, true);
        } else {
            try {
                popup.host.evaluateScript(String.format("Infor.mobile.callback(%s,%s);",
                        JSONObject.quote(String.valueOf(popup.communicationId)), new JSONObject().put("key", item.key)));
            } catch (JSONException e) {
                // a String key always goes into a JSONObject
            }
            popup.dismiss();
        }
    }

    /** Shows the last level of the menu, with the caption of the item that owns it as header. */
    public void showLevel() {
        PopupMenuWindow.MenuItem2[] current = popup.menuLevels.get(popup.menuLevels.size() - 1);
        popup.adapter.items = current;
        popup.adapter.notifyDataSetChanged();
        if (popup.headerView != null) {
            String header = popup.title;
            if (popup.menuLevels.size() > 1 && current.length > 0 && current[0].parentItem != null
                    && current[0].parentItem.caption != null) {
                header = current[0].parentItem.caption;
            }
            popup.headerView.setText(header);
        }
    }
}
