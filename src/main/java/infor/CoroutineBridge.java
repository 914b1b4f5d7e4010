/*
 * Runs a Room callable in one of two ways. If the database is open and already inside a
 * transaction, it runs right away. Otherwise it runs on a dispatcher taken from the caller's
 * coroutine context, or chosen by Room for transactions or queries. The first entry point suspends
 * on a cancellable Suspension that can also reach a CancellationSignal; the second hands the work
 * to a helper together with the continuation. Exceptions thrown by the callable reach the caller
 * unchanged.
 */
package infor;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.room.RoomDatabase;

public final class CoroutineBridge {
    public static final <R> Object runInterruptible(RoomDatabase database, boolean inTransaction, CancellationSignal signal,
            Callable<R> callable, ValueSource<? super R> continuation) {
        try {
            Object result;
            // Inside an open transaction the callable runs on the current thread, so its work
            // takes part in that transaction.
            if (database.isOpen() && database.inTransaction()) {
                result = callable.call();
            } else {
                // A dispatcher stored under JobKey.KEY in the caller's context wins; inTransaction
                // picks Room's transaction or query dispatcher only when there is none.
                JobKey transactionElement = continuation.getSource().get(JobKey.KEY);
                Dispatcher dispatcher;
                if (transactionElement == null || (dispatcher = transactionElement.dispatcher) == null) {
                    dispatcher = inTransaction ? DatabaseDispatchers.transactionDispatcher(database)
                            : DatabaseDispatchers.queryDispatcher(database);
                }
                // The Suspension wraps the intercepted continuation, and its cancellability is set
                // up before the task is launched and the cancellation handler is attached.
                Suspension suspension = new Suspension<>(IntrinsicsKt.intercepted(continuation), 1);
                suspension.initCancellability();
                JobHandle job = ou1.l(MinPinLengthDefault.GLOBAL_SCOPE, dispatcher, 0,
                        new InterruptibleCallTask(suspension, null, dispatcher, callable, signal), 2, null);
                // Cancelling the suspension gives CancellationHandler the launched job, the
                // dispatcher, the callable and the signal.
                suspension.invokeOnCancellation(new CancellationHandler(job, dispatcher, callable, signal));
                result = suspension.getResult();
                n20 suspended = n20.COROUTINE_SUSPENDED;
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only ends this path.
            throw sneakyThrow(thrown);
        }
    }

    public static final <R> Object runInterruptibleNoSignal(RoomDatabase database, boolean inTransaction,
            Callable<R> callable, ValueSource<? super R> continuation) {
        try {
            Object result;
            if (database.isOpen() && database.inTransaction()) {
                result = callable.call();
            } else {
                // The dispatcher is chosen exactly as in runInterruptible; this variant just has
                // no CancellationSignal to pass along.
                JobKey transactionElement = continuation.getSource().get(JobKey.KEY);
                Dispatcher dispatcher;
                if (transactionElement == null || (dispatcher = transactionElement.dispatcher) == null) {
                    dispatcher = inTransaction ? DatabaseDispatchers.transactionDispatcher(database)
                            : DatabaseDispatchers.queryDispatcher(database);
                }
                result = ou1.v(dispatcher, new CallableTask(callable, null), continuation);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the callable without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
