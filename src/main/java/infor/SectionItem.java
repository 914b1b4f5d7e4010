package infor;

import org.json.JSONObject;

public class SectionItem extends FormControl {
    /**
     * An i2 of 1 makes a tab view and any other value a plain section; both parse the same JSON.
     */
    public SectionItem(JSONObject jSONObject, int i, int i2) {
        if (i2 != 1) {
            this.type = FormControlType.Section;
            FormControl.fromJson(jSONObject, i);
        } else {
            this.type = FormControlType.TabView;
            FormControl.fromJson(jSONObject, i);
        }
    }
}
