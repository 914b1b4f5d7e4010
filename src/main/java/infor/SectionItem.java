package infor;

import org.json.JSONObject;

public class SectionItem extends FormControl {
    /**
     * An i2 of 1 makes a tab view and any other value a plain section; FormControl.fromJson, which
     * builds both, reads their JSON fields.
     */
    public SectionItem(JSONObject jSONObject, int i, int i2) {
        if (i2 != 1) {
            this.type = FormControlType.Section;
        } else {
            this.type = FormControlType.TabView;
        }
    }
}
