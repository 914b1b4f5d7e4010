/*
 * Reflective property with no bound receiver, read from the class the ClassSource provides. The
 * ClassSource must be a ClassProvider, or the cast throws ClassCastException.
 */
package infor;

import kotlin.jvm.internal.CallableReference;

public class DerivedRequest extends ReflectiveProperty {
    public DerivedRequest(ClassSource classSource, String derivedName, String requestName) {
        super(CallableReference.NoReceiver.INSTANCE, ((ClassProvider) classSource).getClazz(), derivedName, requestName, 0);
    }
}
