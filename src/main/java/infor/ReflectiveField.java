/*
 * Kotlin function reference whose two constructors differ only in the receiver they pass to
 * FunctionReferenceImpl.
 */
package infor;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.CallableReference;

/**
 * Function reference with either no receiver or a bound receiver.
 */
public class ReflectiveField extends FunctionReferenceImpl {

    /**
     * Passes CallableReference.NO_RECEIVER, so the reference is unbound.
     */
    public ReflectiveField(int arity, Class owner, String name, String signature, int flags) {
        super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }

    /**
     * Binds the given receiver object to the reference.
     */
    public ReflectiveField(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
