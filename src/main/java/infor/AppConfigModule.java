/*
 * A Provider that builds a new CoroutineDispatcherProvider on each get call. SingletonHolder keeps
 * one shared instance of this provider, not of the objects it returns.
 */
package infor;

import javax.inject.Provider;

/**
 * Provides the coroutine dispatchers (CoroutineDispatcherProvider).
 */
public final class AppConfigModule implements Provider<CoroutineDispatcherProvider> {
    @Override
    public CoroutineDispatcherProvider get() {
        return new CoroutineDispatcherProvider();
    }

    public static final class SingletonHolder {
        public static final AppConfigModule INSTANCE = new AppConfigModule();
    }
}
