/*
 * Static helpers that share no state: scope lists are joined into and split from space-separated
 * strings, values accumulate as one object or a list, a stream is read to a string, sorted int
 * keys are searched for a position, and a block is started as a coroutine.
 */
package infor;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CoreUtils {
    /**
     * Drops duplicates, keeping first-seen order: ["read", "write", "read"] gives "read write". A
     * null or empty scope fails the require check; null input or no scopes yields null, not an
     * empty string.
     */
    public static String joinScopes(Iterable<String> scopes) {
        if (scopes == null) {
            return null;
        } else {
            LinkedHashSet<String> scopeSet = new LinkedHashSet();
            Iterator iterator = scopes.iterator();

            while(iterator.hasNext()) {
                String scope = (String)iterator.next();
                CoroutineUtilsKt.require(!TextUtils.isEmpty(scope), "individual scopes cannot be null or empty");
                scopeSet.add(scope);
            }

            if (scopeSet.isEmpty()) {
                return null;
            } else {
                return TextUtils.join(" ", scopeSet);
            }
        }
    }

    /**
     * One value stays unwrapped until a second arrives: null then a gives a, a then b gives [a,
     * b], and later values are added to that same ArrayList. A non-ArrayList value, even another
     * List, becomes one element.
     */
    public static final Object appendValue(Object existing, Object value) {
        if (existing == null) {
            return value;
        } else if (existing instanceof ArrayList) {
            ((ArrayList)existing).add(value);
            return existing;
        } else {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(existing);
            arrayList.add(value);
            return (List)arrayList;
        }
    }

    /**
     * Decodes with the platform default charset in 1024-char chunks until end of stream; the
     * reader is not closed, so the stream stays with the caller.
     */
    public static String readStream(InputStream input) throws IOException {
        if (input == null) {
            throw new IOException("Input stream must not be null");
        } else {
            BufferedReader inr = new BufferedReader(new InputStreamReader(input));
            char[] buffer = new char[1024];
            StringBuilder builder = new StringBuilder();

            int chars;
            while((chars = inr.read(buffer)) != -1) {
                builder.append(buffer, 0, chars);
            }

            return builder.toString();
        }
    }

    /**
     * Returns how many keys are at most key (the index of the first larger key), for keys sorted
     * ascending and distinct; only the first values.length keys are searched. With keys [2, 5, 9],
     * key 4 finds 5 and returns 1; key 5 misses 6, gets -3 and returns 2.
     */
    public static final int findIndex(SortedKeys sortedKeys, int key) {
        int[] keys = sortedKeys.keys;
        int e = key + 1;
        int low = 0;
        int length = sortedKeys.values.length;
        Intrinsics.checkNotNullParameter(keys, "$this$binarySearch");
        int high = length - 1;
        // binary search over keys[0, length); a miss yields -(insertion point) - 1
        int searchResult;
        while (true) {
            if (low > high) {
                searchResult = -low - 1;
                break;
            }
            int mid = (low + high) >>> 1;
            int midValue = keys[mid];
            if (midValue < e) {
                low = mid + 1;
            } else if (midValue > e) {
                high = mid - 1;
            } else {
                searchResult = mid;
                break;
            }
        }
        // For a miss, searchResult ^ -1 equals -searchResult - 1, recovering the insertion point
        // low.
        int index = searchResult < 0 ? searchResult ^ -1 : searchResult;
        return index;
    }

    /**
     * Creates the coroutine for block on receiver with continuation as completion, intercepts it
     * through its context, and resumes it with Unit; if that throws, the continuation is resumed
     * with the failure and the throwable is still rethrown.
     */
    public static void resumeWithError(
            Function2 block,
            Object receiver,
            kotlin.coroutines.Continuation continuation,
            Transformer3 intercept,
            int onCancellation
    ) {
        try {
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(
                    kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(
                            kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, continuation)
                    ),
                    Unit.INSTANCE,
                    null
            );
        } catch (Throwable t) {
            continuation.resumeWith(kotlin.ResultKt.createFailure(t));
            throw t;
        }
    }

    /**
     * Splits on single spaces and keeps first-seen order without duplicates: "a b a" gives {a, b};
     * null gives null.
     */
    public static Set<String> splitScopes(String scopesStr) {
        if (scopesStr == null) {
            return null;
        } else {
            List<String> preliminary = Arrays.asList(TextUtils.split(scopesStr, " "));
            Set<String> set = new LinkedHashSet(preliminary.size());
            set.addAll(preliminary);
            return set;
        }
    }
}
