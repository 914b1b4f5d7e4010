/*
 * Returns whatever the source held by ConfigRegistry.INSTANCE reads, through one shared instance.
 */
package infor;

public final class ClockSupplier
implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ClockSupplier();

    @Override
    public final Object get() {
        Flag<Long> timeFlag = ClockFlags.timeFlag;
        return ConfigRegistry.INSTANCE.source.get().read();
    }
}
