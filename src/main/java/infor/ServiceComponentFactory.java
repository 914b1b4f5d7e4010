/*
 * Builds a ServiceComponent from the registry's ConnectionProvider and ExecutorHolder entries,
 * through one shared instance that has no fields.
 */
package infor;

public final class ServiceComponentFactory implements Transformer {
    public static final ServiceComponentFactory INSTANCE = new ServiceComponentFactory();

    @Override
    public final Object transform(ProviderRegistry container) {
        return new ServiceComponent(container.get(ConnectionProvider.class), container.get(ExecutorHolder.class));
    }
}
