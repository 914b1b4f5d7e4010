package infor;

import javax.inject.Provider;

/**
 * Provider of the shared {@link DeviceState}.
 */
public final class CoreProvider implements Provider<DeviceState> {

    public static final CoreProvider INSTANCE = new CoreProvider();

    /**
     * Every get() goes through this delegate, so all callers share what it supplies.
     */
    public final Provider<DeviceState> delegate = EscapeUtils.wrap(new ConstantSupplier<DeviceState>(new DeviceStateSource()));

    public CoreProvider() {
    }

    @Override
    public final DeviceState get() {
        return delegate.get();
    }

    /**
     * Forces the shared state to initialise.
     *
     * @return always {@code true}
     */
    public static boolean warmUp() {
        // The result is ignored and only the call's side effect matters. Returning true lets this
        // be used in expressions.
        INSTANCE.get().isReady();
        return true;
    }

}
