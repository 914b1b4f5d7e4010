/*
 * Binder client for the install referrer service named by the descriptor. getReferrerDetails
 * writes the request bundle into a data parcel, sends transaction 1 and reads a Bundle back from
 * the reply.
 */
package infor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy extends ProxyBase implements ReferrerService {
    public InstallReferrerProxy(final IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 2);
    }

    @Override
    public final Bundle getReferrerDetails(final Bundle bundle) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelCodec.writeTyped(data, bundle);
        final Parcel reply = this.transact(1, data);
        final Bundle bundle2 = ParcelCodec.readTyped(reply, Bundle.CREATOR);
        // The reply is recycled only after the bundle has been read from it.
        reply.recycle();
        return bundle2;
    }
}
