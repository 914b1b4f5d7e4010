/*
 * Function0 that reports the current size of a held collection, read again on every invoke, so
 * later additions or removals show up.
 */
package infor;

import java.util.Collection;
import kotlin.jvm.functions.Function0;

public final class ElementCountSupplier extends FunctionBase implements Function0 {
    public final Collection collection;

    public ElementCountSupplier(Collection collection) {
        super(0);
        this.collection = collection;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(this.collection.size());
    }
}
