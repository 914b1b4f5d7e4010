package infor;

import javax.inject.Provider;

/**
 * Provides the coroutine dispatchers (AppConfigProvider).
 */
public final class AppConfigModule implements Provider<AppConfigProvider> {
    @Override
    public AppConfigProvider get() {
        return new AppConfigProvider();
    }

    public static final class SingletonHolder {
        public static final AppConfigModule INSTANCE = new AppConfigModule();
    }
}
