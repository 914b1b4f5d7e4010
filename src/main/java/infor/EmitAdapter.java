/*
 * Method-reference object for ValueCollector.emit. The constructor passes 3, the owner class, the
 * method name and the JVM signature to MethodReferenceBase. invoke calls emit on the first
 * argument, passing the value and the continuation.
 */
package infor;

import kotlin.Unit;

public final class EmitAdapter extends MethodReferenceBase implements TriFunction<ValueCollector<? super Object>, Object, ValueSource<? super Unit>, Object> {

    public static final EmitAdapter INSTANCE = new EmitAdapter();

    public EmitAdapter() {
        super(3, ValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(ValueCollector<? super Object> any1, Object any2, ValueSource<? super Unit> any3) {
        return any1.emit(any2, any3);
    }
}
