/*
 * Keeps per-class tables of encoders and callbacks plus a fallback encoder; register stores a
 * callback for a class and removes any encoder held for it, so the callback replaces it.
 */
package infor;

import java.util.HashMap;
import java.util.Map;

public final class ClassFactoryRegistry implements ClassRegistry {
    public static final int DEFAULT_TYPE;
    public final TypedCallback<Object> fallbackFactory = UnsupportedTypeEncoder.INSTANCE;
    public final Map<Class<?>, ValueEncoder<?>> injectors = new HashMap();
    public final Map<Class<?>, TypedCallback<?>> factories = new HashMap();

    @Override
    public final ClassRegistry register(Class cls, TypedCallback typedCallback) {
        this.factories.put(cls, typedCallback);
        this.injectors.remove(cls);
        return this;
    }

    static {
        DEFAULT_TYPE = 0;
    }
}
