/*
 * Provider singleton whose get() returns the ConfigValues held by a DefaultConfigValues constant.
 * At construction that constant is wrapped in a ConstantSupplier and passed through
 * EscapeUtils.wrap.
 */
package infor;

import javax.inject.Provider;

public final class SingletonProvider implements Provider {

    public final Provider<ConfigValues> provider;

    public SingletonProvider() {
        DefaultConfigValues value = new DefaultConfigValues();
        ConstantSupplier delegate = new ConstantSupplier<>(value);
        this.provider = EscapeUtils.wrap(delegate);
    }

    public static final SingletonProvider INSTANCE = new SingletonProvider();

    @Override
    public final Object get() {
        return ((ConfigValues) provider.get());
    }
}
