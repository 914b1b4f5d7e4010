/*
 * Memoizing provider that calls the wrapped provider at most once and caches the result.
 * Double-checked locking on volatile fields lets later get() calls skip the lock. UNINITIALIZED
 * marks an empty cache, so a null result is cached like any other value.
 */
package infor;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Detects reentrant get() calls. If the cache was filled while the delegate ran, the new
     * result must be that same object. For example, recursion that yields A inside and then B
     * outside throws.
     */
    public static Object checkReentrantResult(Object current, Object result) {
        boolean differs = true;
        if (!(current != UNINITIALIZED)) {
            return result;
        }
        if (current == result) {
            differs = false;
        }
        if (!differs) {
            return result;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
    }

    @Override
    public T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    // Java monitors are reentrant, so a dependency cycle on this thread can call
                    // get() again here and fill instance before this call returns.
                    result = this.provider.get();
                    checkReentrantResult(this.instance, result);
                    this.instance = result;
                    // Dropping the delegate lets it be garbage-collected. It is never read again
                    // once instance holds a result.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
