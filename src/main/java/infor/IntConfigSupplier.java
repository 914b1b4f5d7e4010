/*
 * Supplies the value of AppRoot.g.a().l(), cast to int and boxed as an Integer, read again on each
 * get() call.
 */
package infor;

public final class IntConfigSupplier implements ValueSupplier2 {

    public static final ValueSupplier2 instance = new IntConfigSupplier();

    @Override
    public final Object get() {
        CrashReportingOnly<Long> flag = ConfigRegistry.b;
        return Integer.valueOf((int)AppRoot.g.a().l());
    }
}
