/*
 * Proxies calls to a remote service through the held IBinder. Each public call writes the
 * interface token, sends the request through the helper a(int, Parcel), reads its result from the
 * reply and recycles that reply. Code 1 returns a string, and code 2 returns an int read as a
 * boolean.
 */
package infor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the advertising id service.
 */
public final class r43 implements ix2, IInterface {

    public final IBinder a;

    public r43(IBinder binder) {
        this.a = binder;
    }

    /**
     * Always recycles the request parcel. The reply is recycled here only when a RuntimeException
     * escapes; otherwise the caller owns it and must recycle it.
     */
    public final Parcel a(final int code, final Parcel data) throws RemoteException {
        final Parcel parcel = Parcel.obtain();
        try {
            // Flag 0 makes the transaction synchronous, so the reply is filled in before this
            // returns.
            this.a.transact(code, data, parcel, 0);
            parcel.readException();
            return parcel;
        } catch (final RuntimeException e) {
            parcel.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }

    @Override
    public final String getId() throws RemoteException {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        final Parcel reply = this.a(1, data);
        final String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean x(final boolean trackLimit) throws RemoteException {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int ignored = ip2.a;
        // The service is always called with true
        data.writeInt(1);
        final Parcel reply = this.a(2, data);
        // Any nonzero int counts as true.
        final boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
