/*
 * Closeable coroutine dispatcher base. Its static block only checks, at class initialization, that
 * CoroutineDispatcher.Key and InstanceCastFunction.INSTANCE are non-null, throwing otherwise.
 */
package infor;

import java.io.Closeable;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SafeCastKeyHolder extends CoroutineDispatcher implements Closeable {
    static {
        CoroutineDispatcher.Key baseKey = CoroutineDispatcher.Key;
        InstanceCastFunction safeCast = InstanceCastFunction.INSTANCE;
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    }
}
