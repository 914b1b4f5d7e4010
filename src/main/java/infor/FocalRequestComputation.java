/*
 * A zero-argument function that, when invoked, blocks the calling thread until a focus-on-point
 * coroutine finishes on the owner task's device with the stored request, then returns its
 * FocusResult.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class FocalRequestComputation extends FunctionBase implements Action4 {
    public final FocalPointTask owner;
    public final FocalRequest request;

    @Override
    public Object invoke() {
        FocusableDevice receiver$0 = owner.val$g;
        FocalRequest focalRequest = request;
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(focalRequest, "focalRequest");
        // runBlocking with mask 1 uses the default context, so calling this on a UI thread stalls
        // that thread until focusing ends.
        return (FocusResult) BuildersKt.runBlocking$default(null, new FocusOnPointCoroutine(receiver$0, focalRequest, null), 1, null);
    }

    public FocalRequestComputation(FocalPointTask task, FocalRequest focalRequest) {
        // Arity 0 matches the argument-less invoke.
        super(0);
        owner = task;
        request = focalRequest;
    }
}
