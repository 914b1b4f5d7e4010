/*
 * Fixed-length bytes whose payload is built lazily by createBytes and held through a weak
 * reference. The garbage collector may drop the payload, and payloadBytes rebuilds it on the next
 * access.
 */
package infor;

import java.lang.ref.WeakReference;

public abstract class WeakCachedBytes extends FixedLengthBytes {
    /**
     * A shared empty reference keeps cache non-null; its get returns null, which forces the first
     * build.
     */
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);
    public WeakReference<byte[]> cache = EMPTY_REF;

    public WeakCachedBytes(byte[] bArr) {
        super(bArr);
    }

    @Override
    public final byte[] payloadBytes() {
        byte[] bArr;
        // Locking on this stops two threads from building and caching separate copies at the same
        // time. The local strong reference keeps the array alive until it is returned.
        synchronized (this) {
            bArr = this.cache.get();
            // Rebuild the bytes once the cached copy has been collected
            if (bArr == null) {
                bArr = createBytes();
                this.cache = new WeakReference<>(bArr);
            }
        }
        return bArr;
    }

    public abstract byte[] createBytes();
}
