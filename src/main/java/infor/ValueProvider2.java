/*
 * Provider that returns the single value it was built with on every get call.
 */
package infor;

import javax.inject.Provider;

public final class ValueProvider2<T> implements Provider {
    public final T value;

    public ValueProvider2(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return this.value;
    }
}
