package infor

import java.util.concurrent.Executor
import java.util.concurrent.locks.LockSupport

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun createErrorAwareObserver(job: mv0?, flags: Int): pw {
    return qw(null)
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
 * Returns null when the executor is already a ue0; any other executor is wrapped in pi0.
 */
fun Executor.asCoroutineDispatcher(): f20? =
    if (this is ue0) null else pi0(this)

/**
 * Returns the simple name of the class of the specified instance.
 */
fun Any.className(): String = this.javaClass.simpleName

fun Any.identityHex(): String = Integer.toHexString(System.identityHashCode(this))

/**
 * Falls back to a fresh gs with mode 2 when the cached instance is null or D() returns false.
 */
fun <T> getOrCreateSuspension(r: Continuation<T>): gs<T> = when (r) {
    // reuse the instance cached by the continuation when it can be reused
    is qe0<T> -> r.j()?.takeIf { it.D() } ?: gs(r, 2)
    else -> gs(r, 1)
}

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        // Invoke an exception handler from the context if present
        val handler: CoroutineExceptionHandler? = context.get(CoroutineExceptionHandler.a.f)
        if (handler != null) {
            handler.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // If the handler itself failed, its failure is reported together with the original exception
        val runtime = if (exception !== t) {
            RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                ii0.c(this, exception)
            }
        } else {
            exception
        }
        j20.a(context, runtime)
        return
    }
    // Reached only when the context holds no CoroutineExceptionHandler.
    j20.a(context, exception)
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
fun m20.launchCoroutine(
    context: CoroutineContext = sg0.f,
    start: Int = 1,
    block: suspend m20.() -> Unit
): mv0 {
    val e = d20.a(this, context)
    // Any start value other than 2 creates an xy1.
    val coroutine: k<Unit> = when (start) {
        2 -> fy0(e, block)
        else -> xy1(e, true)
    }
    coroutine.p0(start, coroutine, block)
    return coroutine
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
fun <T> runBlockingCoroutine(context: CoroutineContext = sg0.f, block: suspend m20.() -> T): T {
    val currentThread = Thread.currentThread()
    context.get(u10.a.f)
    val eventLoop = s32.a()
    val defaultDispatcher = ve0.a
    // Adds the default dispatcher only when the event loop carries no interceptor of its own.
    val newContext = if (eventLoop !== defaultDispatcher && eventLoop.get(u10.a.f) == null) {
        eventLoop.plus(defaultDispatcher)
    } else {
        eventLoop
    }
    val coroutine = dd<T>(newContext, currentThread, eventLoop)
    coroutine.p0(1, coroutine, block)
    // The finally block always runs M(false) after this P(false), even when the wait loop throws.
    coroutine.i?.P(false)
    try {
        // Process the event loop on this thread until the coroutine completes
        while (true) {
            // Thread.interrupted() clears the flag, and the coroutine is handed the exception
            // through C before it propagates.
            if (Thread.interrupted()) {
                val e = InterruptedException()
                coroutine.C(e)
                throw e
            }
            // With no event loop the thread parks with no time limit until it is unparked.
            val parkNanos = coroutine.i?.R() ?: Long.MAX_VALUE
            if (coroutine.B()) {
                break
            }
            // parkNanos may return early, so the loop checks completion again before parking.
            LockSupport.parkNanos(coroutine, parkNanos)
        }
    } finally {
        coroutine.i?.M(false)
    }
    val state = wv0.a(coroutine.T())
    (state as? uw)?.let { throw it.a }
    @Suppress("UNCHECKED_CAST")
    return state as T
}

@Suppress("UNCHECKED_CAST")
fun <T, R> os1<T>.startUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    // An exception thrown synchronously by the block is wrapped in uw, so it follows the same path
    // as a failed completion.
    val result: Any? = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (t: Throwable) {
        uw(t)
    }
    if (result === n20.COROUTINE_SUSPENDED) return n20.COROUTINE_SUSPENDED
    val state = Z(result)
    // wv0.b from Z means the result cannot be applied yet, so the caller is told the coroutine
    // suspended.
    if (state === wv0.b) return n20.COROUTINE_SUSPENDED
    if (state is uw) throw state.a
    return wv0.a(state)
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
    is qe0<*> -> this.toString()
    else -> (try {
        "$this@${identityHex()}"
    } catch (e: Throwable) {
        // When building the string throws, the class name and identity hash are used instead.
        yg.d(e)
    }).let { result ->
        (if (up1.a(result) != null) "${this.javaClass.name}@${identityHex()}" else result) as String
    }
}

/**
 * Runs [block] with the current context merged with [context] and returns its result.
 */
suspend fun <T> withContextCoroutine(
    context: CoroutineContext,
    block: suspend m20.() -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldContext = uCont.context
    val newContext = oldContext.plus(context)
    ii0.s(newContext)

    // new context is the same as the old one
    if (newContext === oldContext) {
        val coroutine = os1(newContext, uCont)
        return@suspendCoroutineUninterceptedOrReturn coroutine.startUndispatched(coroutine, block)
    }
    // the interceptor is the same as the old one
    if (newContext.get(u10.a.f) == oldContext.get(u10.a.f)) {
        val coroutine = g72(newContext, uCont)
        val oldValue = q32.c(newContext, null)
        try {
            return@suspendCoroutineUninterceptedOrReturn coroutine.startUndispatched(coroutine, block)
        } finally {
            // The value saved by q32.c is restored even when the block throws.
            q32.a(newContext, oldValue)
        }
    }
    // otherwise run the block as a new dispatched coroutine
    val coroutine = se0(newContext, uCont)
    yk0.e(block, coroutine, coroutine, null, 4)
    coroutine.q0()
}
