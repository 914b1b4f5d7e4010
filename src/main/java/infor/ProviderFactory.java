package infor;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {

    @Override
    public Object get() {
        // Every call returns a new WallTimeClock; no instance is shared.
        return new com.google.android.datatransport.runtime.time.WallTimeClock();
    }

    public static final class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized, not when ProviderFactory loads.
         */
        public static final ProviderFactory INSTANCE = new ProviderFactory();

    }
}
