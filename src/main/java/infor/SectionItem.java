package infor;

import org.json.JSONObject;

public class SectionItem extends FormField {
    /**
     * An i2 of 1 makes a tab view and any other value a plain section; both parse the same JSON.
     */
    public SectionItem(JSONObject jSONObject, int i, int i2) {
        if (i2 != 1) {
            this.type = FormFieldType.Section;
            FormFieldParser.fromJson(jSONObject, i);
        } else {
            this.type = FormFieldType.TabView;
            FormFieldParser.fromJson(jSONObject, i);
        }
    }
}
