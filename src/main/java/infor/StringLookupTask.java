package infor;

import java.util.concurrent.Callable;

/**
 * Callable that resolves a key through {@link ValueLookup}.
 */
public final class StringLookupTask implements Callable {

    // Selects the branch taken in call(); every branch resolves the key the same way.
    public final int variant;

    // The key that gets resolved at call time.
    public final String key;

    /**
     * Creates a task that resolves the given key.
     *
     * @param key     the key to resolve at execution time.
     * @param variant selects the branch taken in {@link #call()}.
     */
    public StringLookupTask(String key, int variant) {
        this.variant = variant;
        // Every branch assigns the same key, so the variant is only recorded.
        if (variant != 1) {
            if (variant != 2) {
                this.key = key;
                return;
            }
            this.key = key;
            return;
        }
        this.key = key;
    }

    /**
     * Resolves the key.
     *
     * @return the value found for the key.
     */
    @Override
    public final Object call() {
        // Every variant, including unknown ones, resolves the key the same way.
        switch (this.variant) {
            case 0:
                String key = this.key;
                return ValueLookup.INSTANCE.resolve(key);
            case 1:
            default:
                String key2 = this.key;
                return ValueLookup.INSTANCE.resolve(key2);
            case 2:
                String key3 = this.key;
                return ValueLookup.INSTANCE.resolve(key3);
        }
    }
}
