/*
 * Base for fixed 25-byte values exposed through BytesInterface, where equality is decided by
 * content. The constructor's array fixes the hash, and subclasses supply the bytes through
 * payloadBytes. equals compares hashes first, then the payloads taken out of each side's object
 * wrapper.
 */
package infor;

import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class FixedLengthBytes extends BytesStub {
    /**
     * Arrays.hashCode of the constructor's array. Subclasses are expected to return the same bytes
     * from payloadBytes, or hash and equality disagree.
     */
    public final int hash;

    public FixedLengthBytes(byte[] bArr) {
        // Any length other than 25 throws IllegalArgumentException before the hash is taken.
        com.google.android.gms.common.internal.Preconditions.checkArgument(bArr.length == 25);
        this.hash = Arrays.hashCode(bArr);
    }

    public static byte[] toLatin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset every Java platform must support, so this path is not
            // expected to run.
            throw new AssertionError(e);
        }
    }

    @Override
    public final IObjectWrapper asWrapper() {
        byte[] payload = payloadBytes();
        return new ObjectWrapper<>(payload);
    }

    @Override
    public final boolean equals(Object obj) {
        IObjectWrapper asWrapper;
        // Only BytesInterface objects can be equal; null and other types return false.
        if (obj == null || !(obj instanceof BytesInterface)) {
            return false;
        }
        try {
            BytesInterface bytesInterface = (BytesInterface) obj;
            // A hash mismatch or a null wrapper ends the check early, before any bytes are
            // unwrapped.
            if (bytesInterface.getHash() != this.hash || (asWrapper = bytesInterface.asWrapper()) == null) {
                return false;
            }
            return Arrays.equals(payloadBytes(), (byte[]) ObjectWrapper.unwrap(asWrapper));
        } catch (RemoteException e) {
            return false;
        }
    }

    public abstract byte[] payloadBytes();

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
