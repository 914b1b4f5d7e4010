/*
 * Continuation for the suspend function AcServerDao.undoServerDeletion$suspendImpl. On resume it
 * stores the result and calls that function again with itself, so the function can continue from
 * the step recorded in label.
 */
package infor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.branerix.android.appcore.serversettings.storage.database.AcServerDao", f = "AcServerDao.kt", l = {180, 182}, m = "undoServerDeletion$suspendImpl")
public final class UndoServerDeletionContinuation extends ContinuationImpl {
    public Object result;
    public Object serverDao;
    public Object sourceValue;
    public int label;
    public final AcServerDao $serverDao;

    public UndoServerDeletionContinuation(AcServerDao $receiver, Continuation<? super UndoServerDeletionContinuation> $completion) {
        super((Continuation) $completion);
        $serverDao = $receiver;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        // The value delivered on resumption is kept in sourceValue for the re-entered function to
        // read.
        sourceValue = $result;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh call,
        // following the Kotlin coroutine convention for suspend state machines.
        label |= Integer.MIN_VALUE;
        return AcServerDao.undoServerDeletion$suspendImpl($serverDao, null, this);
    }
}
