/*
 * Platform implementation that records th as suppressed on t through Throwable.addSuppressed.
 */
package infor;

import kotlin.internal.PlatformImplementations;

public class SuppressingStrategy extends PlatformImplementations {

    @Override
    public void addSuppressed(final Throwable t, final Throwable th) {
        t.addSuppressed(th);
    }
}
