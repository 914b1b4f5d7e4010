/*
 * Decides once, at class load, whether the coroutine scheduler is enabled, based on a system
 * property. It also provides two helpers for coroutine builders. One merges a scope's context with
 * an extra context and makes sure a dispatcher is present. The other walks a continuation's caller
 * frames to find an enclosing undispatched coroutine and records a context and a value on it.
 */
package infor;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.DispatchedCoroutine;

public final class CoroutineContextKt {
    public static final boolean useCoroutineScheduler;

    static {
        String value = SystemPropertyReader.read("kotlinx.coroutines.scheduler");
        boolean z;
        recognized: {
            enabled: {
                if (value != null) {
                    // Switches on the hash code before calling equals: 0 is the hash of "", 3551
                    // of "on" and 109935 of "off", and each branch still confirms the exact
                    // string.
                    int hashCode = value.hashCode();
                    if (hashCode != 0) {
                        if (hashCode != 3551) {
                            if (hashCode == 109935 && value.equals("off")) {
                                z = false;
                                break recognized;
                            }
                        } else if (value.equals("on")) {
                            break enabled;
                        }
                    } else if (value.equals("")) {
                        break enabled;
                    }
                    // Any other value, for example "true", throws here during static
                    // initialization, so the class fails to load with an
                    // ExceptionInInitializerError.
                    throw new IllegalStateException(("System property 'kotlinx.coroutines.scheduler' has unrecognized value '" + value + '\'').toString());
                }
            }
            // Unset, empty or "on" enables the scheduler
            z = true;
        }
        useCoroutineScheduler = z;
    }

    /**
     * The given context overrides the scope's entries; if the result has no
     * ContinuationInterceptor, Dispatchers.Default is added so one is always present.
     */
    public static final CoroutineContext newCoroutineContext(CoroutineScope coroutineScope, CoroutineContext coroutineContext) {
        CoroutineContext plus = coroutineScope.getCoroutineContext().plus(coroutineContext);
        CoroutineDispatcher coroutineContext2 = Dispatchers.getDefault();
        // When the merged context is the Default dispatcher itself, there is nothing to add.
        if (plus != coroutineContext2) {
            int c = ContinuationInterceptor.c;
            // Default is added only when no interceptor is present, so a dispatcher passed in or
            // inherited from the scope wins.
            if (plus.get(ContinuationInterceptor.Key.f) == null) {
                plus = plus.plus(coroutineContext2);
            }
        }
        return plus;
    }

    public static final UndispatchedCoroutine<?> undispatchedCompletion(Continuation<?> continuation, CoroutineContext coroutineContext, Object obj) {
        // Returns null unless the continuation exposes caller frames and the context carries the
        // UndispatchedMarker.f element.
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        if (coroutineContext.get(UndispatchedMarker.f) == null) {
            return null;
        }
        UndispatchedCoroutine<?> undispatchedCoroutine = null;
        CoroutineStackFrame coroutineStackFrame = (CoroutineStackFrame) continuation;
        // The walk ends with null at a DispatchedCoroutine (the starting frame included) or at the
        // top of the stack. It stops at the first UndispatchedCoroutine it finds.
        while (!(coroutineStackFrame instanceof DispatchedCoroutine)) {
            coroutineStackFrame = coroutineStackFrame.getCallerFrame();
            if (coroutineStackFrame == null) {
                break;
            }
            if (coroutineStackFrame instanceof UndispatchedCoroutine) {
                undispatchedCoroutine = (UndispatchedCoroutine<?>) coroutineStackFrame;
                break;
            }
        }
        if (undispatchedCoroutine != null) {
            // The coroutine that was found receives the context in i and obj in j.
            undispatchedCoroutine.i = coroutineContext;
            undispatchedCoroutine.j = obj;
        }
        return undispatchedCoroutine;
    }
}
