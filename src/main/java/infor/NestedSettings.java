/*
 * Holds a map from names to maps of string settings, keeping the given map itself.
 */
package infor;

import java.util.Map;

public final class NestedSettings {
    public final Map<String, Map<String, String>> settings;
    public NestedSettings(Map<String, Map<String, String>> settings) {
        super();
        this.settings = settings;
    }
}
