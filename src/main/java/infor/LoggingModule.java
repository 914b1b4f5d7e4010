/*
 * A javax.inject Provider that returns a new AnalyticsTracker2 on every get call. SingletonHolder
 * supplies one shared provider.
 */
package infor;

import javax.inject.Provider;

/**
 * Provides the analytics backend (AnalyticsTracker2, Firebase).
 */
public final class LoggingModule implements Provider<CryptoHelper> {
    @Override
    public CryptoHelper get() {
        return new AnalyticsTracker2();
    }

    public static final class SingletonHolder {
        public static final LoggingModule INSTANCE = new LoggingModule();
    }
}
