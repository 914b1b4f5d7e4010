package infor

import android.text.TextUtils
import java.io.Closeable
import java.util.concurrent.CancellationException

/**
 * A job is added only when the context has none, so the scope always holds a job that can cancel
 * it.
 */
public fun createCoroutineScope(context: CoContext): CoScope =
    ContextScopeImpl(if (context.get(CoJob.Key.instance) == null) context.plus(createJob()) else context)

public fun createJob(parent: CoJob? = null): CompletableCoJob = CoJobImpl(parent)

/**
 * Does nothing when the context holds no job.
 */
public fun CoContext.cancelContext(cause: CancellationException? = null) {
    val job = get(CoJob.Key.instance)
    job?.cancel(cause)
}

/**
 * A null cause cancels with no exception. A CancellationException is passed on unchanged. Any
 * other cause is wrapped so the channel still gets a CancellationException, and the original cause
 * is kept on it.
 */
public fun CoReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    var exception: CancellationException? = null
    if (cause != null) {
        exception = cause as? CancellationException
        if (exception == null) {
            exception = CancellationException("Channel was consumed, consumer had failed")
            exception.initCause(cause)
        }
    }
    cancel(exception)
}

public fun require(value: Boolean, message: Any?) {
    if (!value) {
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * A null value throws NullPointerException and an empty string throws IllegalArgumentException,
 * both using message.toString().
 */
public fun String?.requireNotEmpty(message: Any?): String {
    this.requireNonNull(message)
    require(!TextUtils.isEmpty(this), message)
    return this!!
}

public fun <T : Any> T?.requireNonNull(message: Any?): T {
    return this ?: throw NullPointerException(message.toString())
}

public fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long): Unit {
    // Infix or binds tighter than <, so the first test is negative when either value is negative.
    // Using size - offset avoids overflowing offset + byteCount. Example: size 10, offset 4,
    // byteCount 7 throws because 6 < 7.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Without a primary failure, an exception from close() propagates. With one, it is added to
 * primary as suppressed, so primary stays the error that is thrown.
 */
public fun Closeable?.closeQuietly(primary: Throwable?) {
    if (this != null) {
        if (primary == null) {
            close()
        } else {
            try {
                close()
            } catch (e: Throwable) {
                primary.addSuppressedException(e)
            }
        }
    }
}

public fun Throwable.addSuppressedException(exception: Throwable): Unit {
    // Throwable.addSuppressed rejects self-suppression, so the same instance is skipped.
    if (this !== exception) {
        PlatformSupport.implementation.addSuppressed(this, exception)
    }
}

public fun ByteArray.regionMatches(
    thisOffset: Int,
    other: ByteArray,
    otherOffset: Int,
    length: Int
): Boolean {
    // Bounds are not checked here. An out-of-range index throws ArrayIndexOutOfBoundsException,
    // and a length of zero or less returns true.
    for (index in 0 until length) {
        if (this[index + thisOffset] != other[index + otherOffset]) {
            return false
        }
    }
    return true
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Example: 15.coerceIn(0, 10) is 10 and -3.coerceIn(0, 10) is 0.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // Nulls sort first. Two nulls, or the same instance, compare equal.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return (a as Comparable<Any>).compareTo(b)
}

public fun <R> startUninterceptedOrReturn(
    block: CoFunction2<in CoScope, in CoContinuation<in R>, out Any?>,
    continuation: CoContinuation<in R>
): Any? {
    val coroutine = ScopedCoroutine(continuation.getContext(), continuation)
    return CoroutineHelpers.startUndispatchedOrReturn(coroutine, coroutine, block)
}

@Suppress("UNCHECKED_CAST")
public fun <R, T> CoFunction2<in R, in CoContinuation<in T>, out Any?>.createCoroutineUnintercepted(
    receiver: R,
    completion: CoContinuation<in T>
): CoContinuation<Unit> {
    val continuation: Any = if (this is BaseContinuation) {
        create(receiver, completion)
    } else {
        val context = completion.getContext()
        // An empty context needs no interceptor-aware wrapper
        if (context === EmptyCoContext.instance) {
            RestrictedStartContinuation(completion, completion, this, receiver)
        } else {
            ContextStartContinuation(completion, context, completion, context, this, receiver)
        }
    }
    return continuation as CoContinuation<Unit>
}

public fun delay(timeMillis: Long, continuation: CoContinuation<in Unit>): Any? {
    // A non-positive delay returns at once without suspending.
    if (timeMillis <= 0L) return Unit
    val cancellable = CancellableCont(intercepted(continuation), 1)
    cancellable.initCancellability()
    // Long.MAX_VALUE is never scheduled
    if (timeMillis < Long.MAX_VALUE) {
        cancellable.coroutineContext.getDelayScheduler().scheduleResumeAfterDelay(timeMillis, cancellable)
    }
    // Without a schedule, only cancellation can resume the wait.
    val outcome = cancellable.getResult()
    if (outcome === SuspendMarker.COROUTINE_SUSPENDED) {
        return outcome
    }
    return Unit
}

public fun CoContext.ensureActive() {
    val job = get(CoJob.Key.instance)
    if (job != null && !job.isActive()) {
        throw job.getCancellationException()
    }
}

public fun CoContext.getDelayScheduler(): DelayScheduler {
    val contextInterceptor = get(CoInterceptor.Key.instance)
    // Falls back to the default scheduler when the interceptor is absent or cannot schedule
    // delays.
    return contextInterceptor as? DelayScheduler ?: DefaultDelaySource.instance
}

@Suppress("UNCHECKED_CAST")
public fun <T> intercepted(
    continuation: CoContinuation<in T>
): CoContinuation<T> {
    // Continuations of any other type are returned as they are.
    val impl = continuation as? ContinuationImplBase ?: return continuation as CoContinuation<T>
    var result: Any? = impl.interceptedCont
    if (result == null) {
        val interceptor = impl.getContext().get(CoInterceptor.Key.instance)
        // Without an interceptor, the continuation itself is cached, so the lookup runs once per
        // instance.
        result = interceptor?.interceptContinuation(impl) ?: impl
        // The intercepted continuation is cached on the instance
        impl.interceptedCont = result as CoContinuation<Any?>
    }
    return result as CoContinuation<T>
}

public fun <T> CoFunction0<out T>.lazyValue(): LazyValue<T> = SynchronizedLazy(this, null, 2)

public infix fun Int.rangeUntil(until: Int): IntRangeValue {
    // Here until - 1 would wrap to Int.MAX_VALUE, so an empty range is returned. Example: 3
    // rangeUntil 7 is 3..6.
    if (until <= Int.MIN_VALUE) {
        return IntRangeValue.empty
    }
    return IntRangeValue(this, until - 1)
}

public fun <T, V> callInContextUnconfined(
    context: CoContext,
    value: V,
    countOrElement: Any?,
    block: CoFunction2<in V, in CoContinuation<in T>, out Any?>,
    continuation: CoContinuation<in T>
): Any? {
    // The thread context is restored in finally, even when block throws.
    val oldState = ThreadContextHelper.updateThreadContext(context, countOrElement)
    return try {
        val frame = FrameContinuation(continuation, context)
        block.invoke(value, frame)
    } finally {
        ThreadContextHelper.restoreThreadContext(context, oldState)
    }
}

public fun <T> withTimeoutOrThrow(
    timeMillis: Long,
    block: CoFunction2<in CoScope, in CoContinuation<in T>, out Any?>,
    continuation: CoContinuation<in T>
): Any? {
    // A non-positive timeout throws before block runs.
    if (timeMillis <= 0L) {
        throw CoTimeoutException("Timed out immediately")
    }
    val coroutine = TimeoutCoroutineImpl(timeMillis, continuation)
    val handle = coroutine.uCont.getContext().getDelayScheduler()
        .invokeOnTimeout(coroutine.time, coroutine, coroutine.coroutineContext)
    // The timeout handle is disposed once the coroutine completes.
    coroutine.invokeOnCompletion(false, true, DisposeOnCompletion(handle))
    val outcome: Any? = try {
        block.invoke(coroutine, coroutine)
    } catch (e: Throwable) {
        CompletedWithException(e, false, 2)
    }
    val suspended = SuspendMarker.COROUTINE_SUSPENDED
    if (outcome !== suspended) {
        val state = coroutine.makeCompletingOnce(outcome)
        // When children are still running, the coroutine reports itself suspended.
        if (state !== JobSupportHelpers.completingWaitingChildren) {
            if (state is CompletedWithException) {
                val cause = state.cause
                // Only this coroutine's own timeout is turned into a regular result
                if (cause !is CoTimeoutException || cause.coroutine !== coroutine) {
                    throw cause
                }
                // On this coroutine's own timeout, an exception thrown by block itself still takes
                // precedence.
                if (outcome is CompletedWithException) {
                    throw outcome.cause
                }
                return outcome
            }
            return JobSupportHelpers.unboxState(state)
        }
    }
    return suspended
}

public fun Long.minLong(other: Long): Long {
    // When the values are equal, this is returned.
    return if (this > other) {
        other
    } else {
        this
    }
}
