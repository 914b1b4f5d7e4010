/*
 * Gson object constructor that returns a new, empty LinkedTreeMap on every call and ignores the
 * ConstructorConstructor it is given.
 */
package infor;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

public class FactoryProvider implements ObjectConstructor<Object> {
    public FactoryProvider(ConstructorConstructor classRef) {
    }

    @Override
    public Object construct() {
        return new LinkedTreeMap<>();
    }
}
