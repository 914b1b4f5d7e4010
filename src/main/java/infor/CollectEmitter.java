/*
 * Holds EmitAdapter's shared instance, typed as a three-argument function that calls a collector's
 * emit.
 */
package infor;

import kotlin.Unit;

public final class CollectEmitter {

    public static final TriFunction<ValueCollector<Object>, Object, ValueSource<? super Unit>, Object> emitFunction;
    static {
        final EmitAdapter instance = EmitAdapter.INSTANCE;
        emitFunction = (TriFunction)instance;
    }
}
