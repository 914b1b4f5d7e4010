package infor;

import java.util.Map;

/**
 * A placeholder of a web-page widget's URL template ("${name}" in the URL), read from one entry
 * of the widget's "params" list: its name and the value used while no active network feeds it.
 */
public class TemplateParam {
    public final String name;
    public final String defaultValue;

    public TemplateParam(Map<Object, Object> map) {
        Object nameValue = map.get("name");
        Object defaultValueValue = map.get("defaultValue");
        this.name = nameValue == null ? null : String.valueOf(nameValue);
        this.defaultValue = defaultValueValue == null ? null : String.valueOf(defaultValueValue);
    }
}
