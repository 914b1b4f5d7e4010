/*
 * Collects standalone helpers: scope, job and cancellation plumbing, suspending delay and timeout
 * built on the context's Delay scheduler, thread-context switching, plus argument checks, closing
 * with suppressed exceptions, and byte and range utilities. The suspending helpers take the
 * caller's continuation explicitly and return either a value or COROUTINE_SUSPENDED, which callers
 * must pass on unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("CoroutineUtilsKt")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package infor

import android.text.TextUtils
import java.io.Closeable
import java.util.concurrent.CancellationException
import kotlin.SynchronizedLazyImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createCoroutineUninterceptedReal
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.internal.IMPLEMENTATIONS
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposeOnCompletion
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.unboxState

/**
 * A context without a Job gets a new root job so the scope can be cancelled as a whole; an
 * existing Job is kept.
 */
public fun createCoroutineScope(context: CoroutineContext): CoroutineScope =
    ContextScope(if (context.get(Job) == null) context.plus(createJob()) else context)

public fun createJob(parent: Job? = null): CompletableJob = JobImpl(parent)

public fun CoroutineContext.cancelContext(cause: CancellationException? = null) {
    val job = get(Job)
    job?.cancel(cause)
}

/**
 * A null cause cancels with no exception, a CancellationException is passed through, and any other
 * cause is wrapped in a new CancellationException that keeps it as its cause.
 */
public fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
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

/**
 * On failure the message's toString becomes the exception text; a null message gives "null".
 */
public fun require(value: Boolean, message: Any?) {
    if (!value) {
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * Null throws NullPointerException through requireNonNull and an empty string throws
 * IllegalArgumentException, both with the same message.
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
    // The or of offset and byteCount is negative when either one is, so one test catches both
    // signs. Example: size 10, offset 4, byteCount 7 fails because only 6 bytes remain after the
    // offset.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * With no primary error an exception from close propagates; with one, it is attached to the
 * primary as suppressed so the primary failure is what callers see.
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
    // Suppressing an exception into itself is skipped, since Throwable.addSuppressed rejects
    // self-suppression with IllegalArgumentException.
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}

/**
 * Compares length bytes pairwise; a length of 0 gives true, and no bounds are checked, so a range
 * past either array's end throws ArrayIndexOutOfBoundsException.
 */
public fun ByteArray.regionMatches(
    thisOffset: Int,
    other: ByteArray,
    otherOffset: Int,
    length: Int
): Boolean {
    for (index in 0 until length) {
        if (this[index + thisOffset] != other[index + otherOffset]) {
            return false
        }
    }
    return true
}

/**
 * Example: 15.coerceIn(0, 10) gives 10 and -3 gives 0; a minimum above the maximum throws before
 * any comparison.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Null sorts before any value; two nulls or the same reference compare equal without calling
 * compareTo.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Runs the block in a scope coroutine that shares the caller's context and reports to its
 * continuation, starting it in the current thread without dispatch; the result is the block's
 * value or COROUTINE_SUSPENDED.
 */
public fun <R> startUninterceptedOrReturn(
    block: Function2<in CoroutineScope, in Continuation<in R>, out Any?>,
    continuation: Continuation<in R>
): Any? {
    val coroutine = ScopeCoroutine(continuation.context, continuation)
    return coroutine.startUndispatchedOrReturn(coroutine, block as suspend CoroutineScope.() -> R)
}

@Suppress("UNCHECKED_CAST")
public fun <R, T> Function2<in R, in Continuation<in T>, out Any?>.createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<in T>
): Continuation<Unit> {
    val continuation: Any = if (this is BaseContinuationImpl) {
        create(receiver, completion)
    } else {
        val context = completion.context
        // An empty context needs no interceptor-aware wrapper
        if (context === EmptyCoroutineContext) {
            (this as suspend R.() -> T).createCoroutineUninterceptedReal(receiver, completion)
        } else {
            (this as suspend R.() -> T).createCoroutineUninterceptedReal(receiver, completion)
        }
    }
    return continuation as Continuation<Unit>
}

public fun delay(timeMillis: Long, continuation: Continuation<in Unit>): Any? {
    // Non-positive delays return at once without suspending.
    if (timeMillis <= 0L) return Unit
    val cancellable = CancellableContinuationImpl(intercepted(continuation), 1)
    cancellable.initCancellability()
    // Long.MAX_VALUE is never scheduled
    if (timeMillis < Long.MAX_VALUE) {
        cancellable.context.getDelayScheduler().scheduleResumeAfterDelay(timeMillis, cancellable)
    }
    // While waiting the result is COROUTINE_SUSPENDED; any other outcome is replaced by Unit.
    val outcome = cancellable.getResult()
    if (outcome === COROUTINE_SUSPENDED) {
        return outcome
    }
    return Unit
}

/**
 * A context without a Job never throws; a Job that is no longer active throws its cancellation
 * exception.
 */
public fun CoroutineContext.ensureActive() {
    val job = get(Job)
    if (job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

public fun CoroutineContext.getDelayScheduler(): Delay {
    val contextInterceptor = get(ContinuationInterceptor)
    return contextInterceptor as? Delay ?: DefaultDelay
}

@Suppress("UNCHECKED_CAST")
public fun <T> intercepted(
    continuation: Continuation<in T>
): Continuation<T> {
    val impl = continuation as? ContinuationImpl ?: return continuation
    // The intercepted continuation is cached on the instance, so the lookup runs once per
    // instance; without an interceptor it is the continuation itself.
    return impl.intercepted()
}

/**
 * The initializer runs at most once even under concurrent access; a null lock makes the lazy
 * instance lock on itself.
 */
public fun <T> Function0<out T>.lazyValue(): Lazy<T> = SynchronizedLazyImpl(this, null)

/**
 * Example: 3 rangeUntil 3 gives 3..2, which is empty; Int.MIN_VALUE as the bound returns EMPTY
 * directly because subtracting 1 would overflow to Int.MAX_VALUE.
 */
public infix fun Int.rangeUntil(until: Int): IntRange {
    if (until <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(this, until - 1)
}

public fun <T, V> callInContextUnconfined(
    context: CoroutineContext,
    value: V,
    countOrElement: Any?,
    block: Function2<in V, in Continuation<in T>, out Any?>,
    continuation: Continuation<in T>
): Any? {
    // The previous thread-context state is restored in finally whether the block returns, throws
    // or suspends; the frame reports the given context but forwards resumption to the caller's
    // continuation.
    val oldState = updateThreadContext(context, countOrElement)
    return try {
        val frame = object : Continuation<T> {
            override val context: CoroutineContext = context
            override fun resumeWith(result: kotlin.Result<T>) = continuation.resumeWith(result)
        }
        block.invoke(value, frame)
    } finally {
        restoreThreadContext(context, oldState)
    }
}

public fun <T> withTimeoutOrThrow(
    timeMillis: Long,
    block: Function2<in CoroutineScope, in Continuation<in T>, out Any?>,
    continuation: Continuation<in T>
): Any? {
    // A non-positive timeout fails at once with TimeoutCancellationException instead of running
    // the block.
    if (timeMillis <= 0L) {
        throw TimeoutCancellationException("Timed out immediately")
    }
    val coroutine = kotlinx.coroutines.TimeoutCoroutine(timeMillis, continuation)
    // The timeout is scheduled on the context's Delay, and its handle is disposed when the
    // coroutine completes so no stray timeout fires later.
    val handle = coroutine.uCont.context.getDelayScheduler()
        .invokeOnTimeout(coroutine.time, coroutine, coroutine.coroutineContext)
    coroutine.invokeOnCompletion(false, true, DisposeOnCompletion(handle))
    val outcome: Any? = try {
        block.invoke(coroutine, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    val suspended = COROUTINE_SUSPENDED
    // When the block finished without suspending, the coroutine is completed here; if it still
    // waits for children, the caller gets COROUTINE_SUSPENDED.
    if (outcome !== suspended) {
        val state = coroutine.makeCompletingOnce(outcome)
        if (state !== kotlinx.coroutines.COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedExceptionally) {
                val cause = state.cause
                // Only this coroutine's own timeout is turned into a regular result
                if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) {
                    throw cause
                }
                // Reaching here means the timeout was this coroutine's own: a block failure is
                // rethrown, otherwise the block's value is returned.
                if (outcome is CompletedExceptionally) {
                    throw outcome.cause
                }
                return outcome
            }
            return state.unboxState()
        }
    }
    return suspended
}

public fun Long.minLong(other: Long): Long {
    return if (this > other) {
        other
    } else {
        this
    }
}
