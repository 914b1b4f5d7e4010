/*
 * Narrows JSONObject's put overloads so that each returns ParamMap for chaining and none throws a
 * checked exception; the typed overloads box their value and all go through put(String, Object).
 */
package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object for request bodies whose keys are never null, so putting values can't fail.
 */
public class ParamMap extends JSONObject {

    @Override
    public ParamMap put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            // A JSONException, such as the one for a NaN or infinite double, becomes an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public ParamMap put(String name, boolean value) {
        return put(name, (Object) value);
    }

    @Override
    public ParamMap put(String name, int value) {
        return put(name, (Object) value);
    }

    @Override
    public ParamMap put(String name, long value) {
        return put(name, (Object) value);
    }

    @Override
    public ParamMap put(String name, double value) {
        return put(name, (Object) value);
    }
}
