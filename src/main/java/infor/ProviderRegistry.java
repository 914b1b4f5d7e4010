package infor;

import java.util.Set;
import javax.inject.Provider;

/**
 * What a component factory (Transformer) builds its component from: the other registered components,
 * one by type, all of a type, or a provider of one.
 */
public interface ProviderRegistry {
    <T> T get(Class<T> type);

    <T> Set<T> getAll(Class<T> type);

    <T> Set<T> setOf(Class<T> type);

    <T> Provider<T> getProvider(Class<T> type);
}
