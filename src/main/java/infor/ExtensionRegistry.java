package infor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of extensions keyed by identity pairs, with a lazily published process-wide default.
 */
public final class ExtensionRegistry {
    public final Map<IdentityPair,
            TypedReference<?, ?>> extensionsByKey;
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap<>();
    }

    /**
     * Double-checked locking on the volatile field: the first caller installs EMPTY under the
     * class lock, and later callers return it without locking.
     */
    public static ExtensionRegistry getInstance() {
        ExtensionRegistry instance = defaultInstance;
        if (instance == null) {
            synchronized (ExtensionRegistry.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = EMPTY;
                    defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    public static volatile ExtensionRegistry defaultInstance;
    public static volatile ExtensionRegistry generatedInstance;

    /**
     * The flag is not read; this constructor always uses the immutable empty map, so puts into
     * EMPTY's map throw UnsupportedOperationException.
     */
    public ExtensionRegistry(boolean empty) {
        this.extensionsByKey = Collections.emptyMap();
    }

}
