/*
 * Keeps encoder factories for each class in two maps, with UnsupportedTypeEncoder.INSTANCE as the
 * fallback.
 */
package infor;

import java.util.HashMap;
import java.util.Map;

public final class SerializerRegistry implements ClassRegistry
{
    public static final int DEFAULT_MODE;
    public final TypedCallback<Object> fallbackFactory;
    public final Map<Class<?>, ValueEncoder<?>> typedFactories;
    public final Map<Class<?>, TypedCallback<?>> factories;

    static {
        DEFAULT_MODE = 0;
    }
    
    public SerializerRegistry() {
        this.factories = new HashMap<Class<?>, TypedCallback<?>>();
        this.typedFactories = new HashMap<Class<?>, ValueEncoder<?>>();
        this.fallbackFactory = UnsupportedTypeEncoder.INSTANCE;
    }
    
    @Override
    public final ClassRegistry register(final Class clazz, final TypedCallback typedCallback) {
        // Replaces any earlier factory for the class in factories and removes the class from
        // typedFactories, so afterwards it appears only in factories. Returns this so calls can be
        // chained.
        this.factories.put(clazz, typedCallback);
        this.typedFactories.remove(clazz);
        return this;
    }
}
