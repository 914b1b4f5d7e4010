package infor;

import javax.inject.Provider;

/**
 * Provides the server settings view model's TimeoutHelper (a new one on each get()).
 */
public final class ViewModelArgumentFactory implements Provider<TimeoutHelper> {
    @Override
    public TimeoutHelper get() {
        return new TimeoutHelper();
    }

    public static final class InstanceHolder {
        public static final ViewModelArgumentFactory INSTANCE = new ViewModelArgumentFactory();
    }
}
