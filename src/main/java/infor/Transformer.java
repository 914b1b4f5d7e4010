/*
 * Generic contract that produces a value of type T from a provider registry.
 */
package infor;

public interface Transformer<T> {
    T transform(ProviderRegistry providerRegistry);
}
