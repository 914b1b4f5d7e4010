/*
 * Supplies the value of AppRoot.g.a().j(), boxed as a Long, read again on each get() call.
 */
package infor;

public final class LongConfigSupplier implements ValueSupplier2 {

    public static final ValueSupplier2 instance = new LongConfigSupplier();

    @Override
    public final Object get() {
        CrashReportingOnly<Long> flag = ConfigRegistry.b;
        return Long.valueOf(AppRoot.g.a().j());
    }
}
