/*
 * Singleton Transformer that builds a ContextProvider from the registry's Context instance and its
 * DependencyType provider.
 */
package infor;

import android.content.Context;

public final class ContextFactory implements Transformer {
    public static final ContextFactory INSTANCE = new ContextFactory();

    @Override
    public Object transform(ProviderRegistry providerRegistry) {
        return new ContextProvider(providerRegistry.get(Context.class), providerRegistry.getProvider(DependencyType.class));
    }
}
