/*
 * Combines the listener and receive-channel contracts and exposes a default buffer size read from
 * the kotlinx.coroutines.channels.defaultBuffer system property, defaulting to 64 and bounded to 1
 * through 2147483646.
 */
package infor;

import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.channels.ReceiveChannel;

public interface Channel<E> extends ErrorAwareListener<E>, ReceiveChannel<E> {
    public static final BufferDefaults DEFAULTS = BufferDefaults.INSTANCE;

    public static final class BufferDefaults {
        public static final BufferDefaults INSTANCE = new BufferDefaults();
        public static final int DEFAULT_BUFFER = SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
    }
}
