/*
 * Holds one typed key/value change. Each constructor records the key, sets valueType and fills
 * only the matching field. Each accessor returns its field only when valueType matches, and
 * otherwise throws a RuntimeException naming the stored type. The WidgetFragment argument is
 * ignored.
 */
package infor;

import com.branerix.dashboards.dashboard.widget.WidgetFragment;

public class ValueChange {

    public String key;
    public boolean booleanValue;
    public int numberValue;
    public String stringValue;
    // 1 = boolean, 2 = number, 3 = string
    public int valueType;

    public ValueChange(WidgetFragment widgetFragment, String key, boolean value) {
        this.key = key;
        valueType = 1;
        booleanValue = value;
    }

    public ValueChange(WidgetFragment widgetFragment, String key, int value) {
        this.key = key;
        valueType = 2;
        numberValue = value;
    }

    public ValueChange(WidgetFragment widgetFragment, String key, String value) {
        this.key = key;
        valueType = 3;
        stringValue = value;
    }

    public boolean asBoolean() {
        if (valueType != 1) {
            // For example, a change built from an int has valueType 2, so asBoolean throws here
            // instead of returning the default false.
            throw new RuntimeException("Cannot read boolean value from " + SaveModeResolver.describe(valueType) + " change");
        }
        return booleanValue;
    }

    public int asNumber() {
        if (valueType != 2) {
            throw new RuntimeException("Cannot read number value from " + SaveModeResolver.describe(valueType) + " change");
        }
        return numberValue;
    }

    public String asString() {
        if (valueType != 3) {
            throw new RuntimeException("Cannot read string value from " + SaveModeResolver.describe(valueType) + " change");
        }
        return stringValue;
    }
}
