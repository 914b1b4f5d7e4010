/*
 * Holds one widget's editable state and a list of LayoutParameter nodes, where each node pairs a
 * widget name with a parameter name. Lookups scan the nodes in list order and stop at the first
 * match. isReferencedBy also requires the widget to be active and its value to differ from the
 * reference value. toJson and fromJson use the same keys; fromJson overwrites only the fields
 * whose keys are present and returns this instance.
 */
package infor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// State of a widget (value, caption, activity flags and linked nodes), convertible to and from JSON
public class WidgetState extends SettingsJsonParser implements Serializable {
    public boolean active;
    public boolean storeValue;
    public boolean userModifiedCaption;
    public String caption;
    public String id;
    public String leadingWidgetId;
    public String name;
    public List<LayoutParameter> nodes;
    public NetworkStatus status;
    public String value;
    /**
     * dirty is neither written by toJson nor read by fromJson.
     */
    public boolean dirty;

    public WidgetState() {
        super(10);
        // Starts with an empty mutable list so that the lookups and fromJson can use nodes without
        // null checks.
        this.nodes = new ArrayList<LayoutParameter>();
        this.dirty = false;
    }

    /**
     * Returns TRUE at the first node whose widget and parameterName both equal the arguments; a
     * node with a null widget or parameterName throws NullPointerException.
     */
    public Boolean hasNodeMatching(final String parameterName, final String widget) {
        for (LayoutParameter node : this.nodes) {
            if (node.widget.equals(widget)) {
                if (node.parameterName.equals(parameterName)) {
                    return Boolean.valueOf(true);
                }
            }
        }
        return Boolean.valueOf(false);
    }

    /**
     * Returns the first state in array order that has a node for widgetRef.name and widget, or
     * null if none has; the Boolean result is unboxed in the if.
     */
    public static WidgetState findWidget(WidgetState[] widgetStates, WidgetRef widgetRef, String widget) {
        for (WidgetState widgetState : widgetStates) {
            if (widgetState.hasNodeMatching(widgetRef.name, widget)) {
                return widgetState;
            }
        }
        return null;
    }

    /**
     * Compares the argument with node.widget only, not with parameterName, and returns the first
     * match or null.
     */
    public LayoutParameter findNode(String parameterName) {
        for (LayoutParameter parameter : this.nodes) {
            if (parameter.widget.equals(parameterName)) {
                return parameter;
            }
        }
        return null;
    }

    public Boolean isReferencedBy(final WidgetRef reference, final String widget) {
        // An inactive widget, or one whose non-null value already equals the reference value, is
        // never reported as referenced; a null value always passes. For example, an active widget
        // with value "A" and reference value "B" goes on to scan its nodes.
        if (this.active && (this.value == null || !this.value.equals(reference.value))) {
            for (int i = 0; i < this.nodes.size(); ++i) {
                final LayoutParameter node = this.nodes.get(i);
                if (node.widget.equals(widget) && node.parameterName.equals(reference.name)) {
                    return Boolean.valueOf(true);
                }
            }
        }
        return Boolean.valueOf(false);
    }

    public JSONObject toJson() {
        final JSONObject object = new JSONObject();
        try {
            final JSONArray array = new JSONArray();
            // A null id, name, value or caption is left out of the object, because put with a null
            // value removes the key.
            object.put("id", this.id);
            object.put("name", this.name);
            object.put("value", this.value);
            object.put("caption", this.caption);
            object.put("active", this.active);
            object.put("userModifiedCaption", this.userModifiedCaption);
            // An inactive widget always writes true here; for example, active=false with
            // storeValue=false writes true. An active widget writes its own flag.
            object.put("storeValue", (!this.active || this.storeValue));
            // An inactive widget writes an empty leadingWidgetId.
            object.put("leadingWidgetId", (this.active ? this.leadingWidgetId : ""));
            for (final LayoutParameter node : this.nodes) {
                array.put(node.toJson());
            }
            object.put("nodes", array);
            if (this.status != null) {
                object.put("status", this.status.value);
            }
        } catch (JSONException ex) {
        }
        // A JSONException stops filling, and the partly filled object is still returned.
        return object;
    }

    public WidgetState fromJson(final JSONObject object) {
        // Absent keys keep the current field values, so fromJson can update an existing state
        // partially.
        if (object.has("id")) {
            this.id = SettingsJsonParser.optString(object, "id");
        }
        if (object.has("name")) {
            this.name = SettingsJsonParser.optString(object, "name");
        }
        if (object.has("value")) {
            this.value = SettingsJsonParser.optString(object, "value");
        }
        if (object.has("caption")) {
            this.caption = SettingsJsonParser.optString(object, "caption");
        }
        if (object.has("active")) {
            this.active = SettingsJsonParser.optBooleanOrDefault(object, "active", Boolean.FALSE);
        }
        if (object.has("userModifiedCaption")) {
            this.userModifiedCaption = SettingsJsonParser.optBooleanOrDefault(object, "userModifiedCaption", Boolean.FALSE);
        }
        if (object.has("storeValue")) {
            this.storeValue = SettingsJsonParser.optBooleanOrDefault(object, "storeValue", Boolean.FALSE);
        }
        // Unlike the other fields, leadingWidgetId is reassigned even when its key is absent,
        // using the default given here.
        this.leadingWidgetId = SettingsJsonParser.optStringOrDefault(object, "leadingWidgetId", "");
        if (object.has("nodes")) {
            // A present nodes array replaces the whole list; a JSONException partway keeps the
            // nodes read so far, and a nodes value that is not a JSONArray throws an uncaught
            // ClassCastException.
            this.nodes.clear();
            try {
                final JSONArray array = (JSONArray) object.get("nodes");
                for (int length = array.length(), i = 0; i < length; ++i) {
                    this.nodes.add(LayoutParameter.fromJson(array.getJSONObject(i)));
                }
            } catch (JSONException ex) {
            }
        }
        if (object.has("status")) {
            final String optString = SettingsJsonParser.optString(object, "status");
            final NetworkStatus[] values = NetworkStatus.values();
            final int length2 = values.length;
            int j = 0;
            NetworkStatus status;
            // Linear search over the NetworkStatus values for one whose value equals the string;
            // an unknown string such as "x" falls back to NetworkStatus.None.
            while (true) {
                if (j >= length2) {
                    status = NetworkStatus.None;
                    break;
                }
                status = values[j];
                if (status.value.equals(optString)) {
                    break;
                }
                ++j;
            }
            this.status = status;
            // Fires if the chosen status, None included, has a null value.
            if (this.status.value == null) {
                throw new AssertionError("Network status should be defined");
            }
        }
        return this;
    }

    @Override
    public String toString() {
        // Built through toJson, so the string shows the same storeValue and leadingWidgetId
        // adjustments.
        return this.toJson().toString();
    }
}
