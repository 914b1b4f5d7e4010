package infor;

import java.util.List;

import org.json.JSONObject;

/**
 * A drop-down of a form definition. Its entries are not in the definition: they are loaded from
 * the backend data source named by dataSource (SpinnerItemsCallback); with allowBlank an entry
 * showing emptyText comes first.
 */
public class SelectableItems extends FormControl {
    public String dataSource;
    public String emptyText;

    public SelectableItems(JSONObject settings) {
        this.type = FormControlType.DropDown;
        this.dataSource = SettingsJsonParser.optString(settings, "dataSource");
        this.emptyText = SettingsJsonParser.optStringOrDefault(settings, "emptyText", "");
    }

    /**
     * One entry of the drop-down: value (also id) is stored in the form field, text is shown.
     */
    public static class SelectableItem {
        public final String id;
        public final String value;
        public final String text;

        public SelectableItem(JSONObject item) {
            this(SettingsJsonParser.optStringOrDefault(item, "value", ""),
                    SettingsJsonParser.optStringOrDefault(item, "text", ""));
        }

        public SelectableItem(String value, String text) {
            this.id = value;
            this.value = value;
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** Gets the loaded entries of a drop-down. */
    public interface SelectionListener {
        void onItemsLoaded(List items);
    }
}
