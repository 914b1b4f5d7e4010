/*
 * Resumes a continuation with a result while honouring cancellation. A DispatchedContinuation is
 * either handed to its dispatcher, queued on the thread's unconfined event loop, or resumed inline
 * on the current thread; any other target is resumed directly. The inline path checks the Job
 * first and sets up the thread context around the resume.
 */
package infor;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.Job;

public final class CoroutineDispatch {

	public static final <T> void resumeCancellableWith(ValueSource<? super T> target, Object result, Transformer3<? super Throwable, Unit> onCancellation) {

		if (target instanceof DispatchedContinuation) {
			DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) target;

			// The payload pairs the result with onCancellation, so a later cancellation can still
			// invoke the callback.
			Object payload = MapUtils2.completeWith(result, onCancellation);

			// State and resumeMode are written before dispatch because the dispatched run reads
			// them.
			if (dispatchedContinuation.dispatcher.isDispatchNeeded(dispatchedContinuation.getContext())) {
				dispatchedContinuation._state = payload;
				dispatchedContinuation.resumeMode = 1;

				CoroutineContext context = dispatchedContinuation.getContext();
				dispatchedContinuation.dispatcher.dispatch(context, dispatchedContinuation);
			} else {
				ThreadLocalEventLoop threadLocal = ThreadLocalEventLoop.INSTANCE;
				EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();

				// When an unconfined loop is already running on this thread, the continuation is
				// queued instead of resumed in a nested call.
				if (eventLoop.isUnconfinedLoopActive()) {
					dispatchedContinuation._state = payload;
					dispatchedContinuation.resumeMode = 1;
					eventLoop.dispatchUnconfined(dispatchedContinuation);
				} else {
					// Marks the loop as in use, so resumes triggered inside this one are queued
					// rather than run recursively.
					eventLoop.incrementUseCount(true);

					boolean resumeInvoked = false;
					try {
						Job job = dispatchedContinuation.getContext().get(Job.Key);

						// A cancelled job gets the failure, not the result: onCancellation
						// receives the cancellation exception, and the continuation resumes with
						// it.
						if (job != null && !job.isActive()) {
							CancellationException cancellationException = job.getCancellationException();

							if (payload instanceof CancellableResult2) {
								((CancellableResult2) payload).onCancellation.apply(cancellationException);
							}

							dispatchedContinuation.resumeWith(NavigationUtils.failureResult(cancellationException));

							resumeInvoked = true;
						}

						if (!resumeInvoked) {
							ValueSource<?> continuation = dispatchedContinuation.continuation;
							Object countOrElement = dispatchedContinuation.countOrElement;

							CoroutineContext context = continuation.getContext();

							// Installs the continuation's thread context elements for the resume
							// and restores them afterwards, unless an undispatched completion
							// takes over clearing them.
							Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);

							UndispatchedCoroutine undispatchedCompletion = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.undispatchedCompletion(continuation, context, oldValue) : null;

							try {
								dispatchedContinuation.continuation.resumeWith(result);
							} finally {
								if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
									ThreadContextKt.restoreThreadContext(context, oldValue);
								}
							}
						}

						// Drains the unconfined events queued during the resume before the loop is
						// released.
						while (eventLoop.processUnconfinedEvent()) { }

					} catch (Throwable t) {
						// Failures go to handleFatalException. The use count is decremented both
						// when that returns and when it throws.
						try {
							dispatchedContinuation.handleFatalException(t, null);
						} catch (Throwable fatal) {
							eventLoop.decrementUseCount(true);
							throw fatal;
						}
					}

					eventLoop.decrementUseCount(true);
				}
			}
		} else {
			target.resumeWith(result);
		}
	}

	/**
	 * The int argument is ignored; this only forwards to resumeCancellableWith.
	 */
	public static void resumeCancellableWithDefault(ValueSource target, Object result, Transformer3 onCancellation, int n) {
		resumeCancellableWith(target, result, onCancellation);
	}

	/**
	 * Identity markers compared by reference; only the label text differs between them.
	 */
	public static final BracketedString UNDEFINED_MARKER = new BracketedString("UNDEFINED");

	public static final BracketedString REUSABLE_CLAIMED_MARKER = new BracketedString("REUSABLE_CLAIMED");
}
