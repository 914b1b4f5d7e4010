/*
 * Function reference that passes its single argument, which must be an Event, to setValue on the
 * bound LiveCookie receiver and returns Unit.
 */
package infor;

import kotlin.Unit;

public final class ValueSetter extends kotlin.jvm.internal.FunctionReferenceImpl implements Transformer3 {
	public ValueSetter(Object receiver) {
		super(1, receiver, LiveCookie.class, "setValue", "setValue(Ljava/lang/Object;)V", 0);
	}

	@Override
	public Object invoke(Object p1) {
		Event event = (Event)p1;
		((LiveCookie)receiver).setValue(event);
		return Unit.INSTANCE;
	}
}
