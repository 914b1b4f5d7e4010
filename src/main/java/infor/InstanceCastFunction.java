/*
 * Singleton function that returns its CoroutineContext.Element argument if it is a
 * SafeCastKeyHolder and null otherwise. An argument that is not an Element throws
 * ClassCastException.
 */
package infor;

import kotlin.jvm.functions.Function1;

public final class InstanceCastFunction extends FunctionBase implements Function1 {
    public static final InstanceCastFunction INSTANCE = new InstanceCastFunction();

    public InstanceCastFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        CoroutineContext.Element element = (CoroutineContext.Element) obj;
        return element instanceof SafeCastKeyHolder ? (SafeCastKeyHolder) element : null;
    }
}
