/*
 * Gson object constructor that returns a new, empty TreeMap on every call, so keys iterate in
 * sorted order.
 */
package infor;

import java.util.TreeMap;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public class TreeMapFactory implements ObjectConstructor<Object> {
    public TreeMapFactory(ConstructorConstructor provider) {}

    @Override
    public Object construct() {
        return new TreeMap<>();
    }
}
