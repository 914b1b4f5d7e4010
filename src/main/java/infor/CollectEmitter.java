package infor;

public final class CollectEmitter {

    /**
     * EmitAdapter.INSTANCE, exposed under a wider generic type through an unchecked cast.
     */
    public static final TriFunction<ValueCollector<Object>, Object, ValueSource<? super UnitValue>, Object> emitFunction;
    static {
        final EmitAdapter instance = EmitAdapter.INSTANCE;
        emitFunction = (TriFunction)instance;
    }
}
