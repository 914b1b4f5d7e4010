/*
 * Builds a form control from a JSON object. The "type" string is matched against each
 * FormControlType's typeName, and the matched constant's ordinal picks which subclass to
 * construct. After that, the fields shared by every control are filled in: label, dataField and
 * blankText only when their keys are present, and readOnly and allowBlank always, each with a
 * default. The ana argument is passed on only to the two SectionItem variants.
 */
package infor;

import java.util.UUID;

import org.json.JSONObject;

public class FormControl extends SettingsJsonParser {
    public String label;
    public String dataField;
    public String blankText;
    public Boolean readOnly;
    public Boolean allowBlank;
    public FormControlType type;

    /**
     * Unboxes readOnly, so it depends on the field having been assigned, as fromJson does, before
     * it is called.
     */
    public boolean isReadOnly() {
        return readOnly.booleanValue();
    }

    public static FormControl fromJson(JSONObject obj, int ana) {
        FormControl item;
        String type = null;
        // Stays None when "type" is missing, parses to null, or matches no typeName.
        FormControlType t = FormControlType.None;
        if (obj.has("type")) {
            type = SettingsJsonParser.optString(obj, "type");
            if (type != null) {
                // The comparison is case-sensitive, and the first constant with an equal typeName
                // wins.
                for (FormControlType x : FormControlType.values()) {
                    if (x.typeName.equals(type)) {
                        t = x;
                        break;
                    }
                }
            }
        }
        // Branching on ordinal ties each case to the declaration order of FormControlType, so
        // reordering the constants changes which class gets built.
        switch (t.ordinal()) {
            case 0:
                item = new TextFieldDefinition(obj);
                break;
            case 1:
                item = new JsonFormControl(obj);
                break;
            case 2:
                item = new ConfigurableFormControl(obj);
                break;
            case 3:
                // CheckBoxField, LabelledTask and SimpleFormControl are built without the JSON and
                // receive only the common fields set below.
                item = new CheckBoxField();
                break;
            case 4:
                item = new SelectableItems(obj);
                break;
            case 5:
                item = new LabelledTask();
                break;
            case 6:
                item = new SimpleFormControl();
                break;
            case 7:
                // Ordinals 7 and 8 both build a SectionItem and differ only in the final argument,
                // 1 here and 0 below.
                item = new SectionItem(obj, ana, 1);
                break;
            case 8:
                item = new SectionItem(obj, ana, 0);
                break;
            default:
                item = new FormControl();
                break;
        }
        UUID.randomUUID().toString();
        // Absent keys leave label, dataField and blankText at null.
        if (obj.has("label")) {
            item.label = SettingsJsonParser.optString(obj, "label");
        }
        if (obj.has("dataField")) {
            item.dataField = SettingsJsonParser.optString(obj, "dataField");
        }
        if (obj.has("blankText")) {
            item.blankText = SettingsJsonParser.optString(obj, "blankText");
        }
        // A missing key gives readOnly false and allowBlank true.
        item.readOnly = SettingsJsonParser.optBooleanOrDefault(obj, "isReadOnly", Boolean.FALSE);
        item.allowBlank = SettingsJsonParser.optBooleanOrDefault(obj, "allowBlank", Boolean.TRUE);
        if (obj.has("eventHandlers")) {
            SettingsJsonParser.optJSONArray(obj, "eventHandlers");
        }
        return item;
    }

    public FormControl() {
        super(10);
    }
}
