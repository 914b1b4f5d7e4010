/*
 * Injection provider that returns the DiDependency singleton and throws NullPointerException if it
 * is null. Holder defers creating the shared DiProvider until Holder is first used.
 */
package infor;

import javax.inject.Provider;

import java.util.Objects;

public final class DiProvider implements Provider {
    @Override
    public Object get() {
        DiDependency diDependency = DiDependency.INSTANCE;
        Objects.requireNonNull(diDependency, "Cannot return null from a non-@Nullable @Provides method");
        return diDependency;
    }

    public static final class Holder {
        public static final DiProvider INSTANCE = new DiProvider();
    }
}
