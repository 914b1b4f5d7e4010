/*
 * Provides one shared instance that turns a ProviderRegistry into a ContextComponent built from
 * its MlKitContext entry.
 */
package infor;

public final class SingletonFactory implements Transformer {
	public static final SingletonFactory INSTANCE;
	static {
		INSTANCE = new SingletonFactory();
	}
	@Override
	public final Object transform(ProviderRegistry providerRegistry) {
		return new ContextComponent(providerRegistry.get(MlKitContext.class));
	}
}
