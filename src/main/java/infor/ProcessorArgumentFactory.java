package infor;

import javax.inject.Provider;

/**
 * Provides the MDM processor's bundle parser (a new one on each get()).
 */
public final class ProcessorArgumentFactory implements Provider<RestrictionsParser> {
    @Override
    public RestrictionsParser get() {
        return new RestrictionsParser();
    }

    public static final class InstanceHolder {
        public static final ProcessorArgumentFactory INSTANCE = new ProcessorArgumentFactory();
    }
}
