@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package infor

import java.util.concurrent.Executor
import java.util.concurrent.locks.LockSupport

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.unboxState
import kotlin.createFailure

fun createErrorAwareObserver(job: Job?, flags: Int): CompletableJob {
    return JobImpl(job)
}

/**
 * Checks that the given radix is a valid radix for string to number and number to string conversion.
 */
fun Int.checkRadix(): Int {
    // Accepts 2 through 36 inclusive, so 16 is returned unchanged and 37 throws.
    if (this !in 2..36) throw IllegalArgumentException("radix $this was not in valid range ${2..36}")
    return this
}

fun Char.charsEqual(other: Char, ignoreCase: Boolean): Boolean {
    if (ignoreCase) {
        val uppercaseChar = this.toUpperCase()
        val otherUppercaseChar = other.toUpperCase()
        // The lowercase comparison also matches characters whose uppercase forms differ but whose
        // lowercase forms agree.
        return uppercaseChar == otherUppercaseChar || uppercaseChar.toLowerCase() == otherUppercaseChar.toLowerCase()
    } else {
        return this == other
    }
}

/**
 * Returns null when the executor is already a ue0; any other executor is wrapped in an
 * ExecutorCoroutineDispatcherImpl.
 */
fun Executor.asCoroutineDispatcher(): ExecutorCoroutineDispatcher? =
    if (this.javaClass.name == "kotlinx.coroutines.DispatcherExecutor") null else ExecutorCoroutineDispatcherImpl(this)

/**
 * Returns the simple name of the class of the specified instance.
 */
fun Any.className(): String = this.javaClass.simpleName

fun Any.identityHex(): String = Integer.toHexString(System.identityHashCode(this))

/**
 * Falls back to a fresh CancellableContinuationImpl with mode 2 when the cached instance is null or D() returns false.
 */
fun <T> getOrCreateSuspension(r: Continuation<T>): CancellableContinuationImpl<T> = when (r) {
    // reuse the instance cached by the continuation when it can be reused
    is DispatchedContinuation<T> -> r.claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() } ?: CancellableContinuationImpl(r, 2)
    else -> CancellableContinuationImpl(r, 1)
}

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        // Invoke an exception handler from the context if present
        val handler: CoroutineExceptionHandler? = context.get(CoroutineExceptionHandler)
        if (handler != null) {
            handler.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // If the handler itself failed, its failure is reported together with the original exception
        val runtime = if (exception !== t) {
            RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                addSuppressed(exception)
            }
        } else {
            exception
        }
        handleUncaughtCoroutineException(context, runtime)
        return
    }
    // Reached only when the context holds no CoroutineExceptionHandler.
    handleUncaughtCoroutineException(context, exception)
}

/**
 * Throws when the flag is true, the opposite of require.
 */
fun checkNot(mitigators: Boolean, error: String) {
    if (mitigators)
        throw IllegalArgumentException(error)
}


fun checkTrue(legacyCookie: Boolean) =
    require(legacyCookie) { "Must be true" }

/**
 * Also matches Unicode space characters that isWhitespace rejects, such as the non-breaking space.
 */
fun Char.isWhitespaceChar(): Boolean =
    Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * Starts [block] as a new coroutine in this scope and returns its job; a [start] of 2 starts it lazily.
 */
fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: Int = 1,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Start 2 is lazy: the coroutine runs when its job is started or joined.
    return launch(context, if (start == 2) CoroutineStart.LAZY else CoroutineStart.DEFAULT, block)
}

fun checkNotEmpty(string: String?) {
    // Null and "" both fail, because a null string makes the comparison null rather than false.
    require(string?.isEmpty() == false) { "String must not be empty" }
}

fun checkNotNullObject(any: Any?) {
    require(any != null) { "Object must not be null" }
}

/**
 * Runs [block] as a new coroutine on an event loop of the current thread and blocks until it completes.
 */
fun <T> runBlockingCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T {
    return runBlocking(context, block)
}

@Suppress("UNCHECKED_CAST")
fun <T, R> ScopeCoroutine<T>.startUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    // An exception thrown synchronously by the block completes the coroutine exceptionally; a
    // result that can't be applied yet (children still running) reports suspension.
    return startUndispatchedOrReturn(receiver, block)
}

fun systemLongProperty(
    property: String,
    default: Long,
    min: Long,
    max: Long
): Long {
    // A missing or unreadable property returns the default without checking it against min and
    // max.
    val value = systemPropertyValue(property) ?: return default
    val parsed = value.toLongOrNull() ?: error("System property '$property' has unrecognized value '$value'")
    // For example, "0" with min 1 fails here, while "abc" has already failed in the parse above.
    if (parsed !in min..max) error("System property '$property' should be in range $min..$max, but is '$parsed'")
    return parsed
}

fun systemPropertyValue(property: String): String? {
    return try {
        System.getProperty(property)
    } catch (ignored: SecurityException) {
        null
    }
}

fun systemIntProperty(
    property: String,
    default: Int,
    min: Int = 1,
    max: Int = Int.MAX_VALUE
): Int = systemLongProperty(property, default.toLong(), min.toLong(), max.toLong()).toInt()

fun systemLongDefault(property: String, default: Long, min: Long = 1, max: Long = Long.MAX_VALUE): Long =
    systemLongProperty(property, default, min, max)

fun Continuation<*>.toDebugString(): String = when (this) {
    is DispatchedContinuation<*> -> this.toString()
    else -> (try {
        "$this@${identityHex()}"
    } catch (e: Throwable) {
        // When building the string throws, the class name and identity hash are used instead.
        createFailure(e)
    }).let { result ->
        (if ((result as? kotlin.Result.Failure)?.exception != null) "${this.javaClass.name}@${identityHex()}" else result) as String
    }
}

/**
 * Runs [block] with the current context merged with [context] and returns its result.
 */
suspend fun <T> withContextCoroutine(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldContext = uCont.context
    val newContext = oldContext.plus(context)
    newContext.ensureActive()

    // new context is the same as the old one
    if (newContext === oldContext) {
        val coroutine = ScopeCoroutine(newContext, uCont)
        return@suspendCoroutineUninterceptedOrReturn coroutine.startUndispatched(coroutine, block)
    }
    // the interceptor is the same as the old one
    if (newContext.get(ContinuationInterceptor) == oldContext.get(ContinuationInterceptor)) {
        val coroutine = UndispatchedCoroutine(newContext, uCont)
        val oldValue = updateThreadContext(newContext, null)
        try {
            return@suspendCoroutineUninterceptedOrReturn coroutine.startUndispatched(coroutine, block)
        } finally {
            // The value saved by updateThreadContext is restored even when the block throws.
            restoreThreadContext(newContext, oldValue)
        }
    }
    // otherwise run the block as a new dispatched coroutine
    val coroutine = DispatchedCoroutine(newContext, uCont)
    CoroutineStart.DEFAULT(block, coroutine, coroutine)
    coroutine.getResult()
}
