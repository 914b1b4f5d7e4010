/*
 * Kotlin no-argument function whose invoke returns Boolean false; FALSE_SUPPLIER is a shared
 * instance.
 */
package infor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AlwaysFalseSupplier extends Lambda implements Function0 {

    public static final AlwaysFalseSupplier FALSE_SUPPLIER = new AlwaysFalseSupplier();

    public AlwaysFalseSupplier() {

        super(0);
    }

    @Override
    public Object invoke() {
        return false;
    }
}
