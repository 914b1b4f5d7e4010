/*
 * Adapts a Callable<String> to the string-returning a() override.
 */
package infor;

import java.util.concurrent.Callable;

public final class CallableStringSupplier extends com.google.android.gms.common.e {

    public final Callable<String> callable;

    public CallableStringSupplier(Callable callable) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override
    public final String a() {
        // Checked exceptions from the callable are rethrown wrapped in a RuntimeException, so they
        // reach callers of a() unchecked.
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
