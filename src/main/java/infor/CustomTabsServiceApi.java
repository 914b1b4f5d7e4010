/*
 * Binder interface for a Custom Tabs service, with a client Proxy that turns warmup and newSession
 * calls into parcel transactions. Each proxy call writes the service interface token and one
 * argument, then sends a fixed transaction code. It rethrows any remote exception from the reply,
 * then reads an int, where nonzero means true. Both parcels are recycled in finally, so they are
 * returned even when the call throws.
 */
package infor;

import android.support.customtabs.ICustomTabsCallback;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsServiceApi extends IInterface {
    boolean warmup(long flags) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsServiceApi {
        public static final int defaultFlags = 0;

        public static class Proxy implements CustomTabsServiceApi {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback is cast to ICustomTabsCallback.Stub, so a callback that is not
                    // a Stub throws ClassCastException before any transaction starts.
                    obtain.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    // Code 3 selects newSession on the service side; warmup uses code 2.
                    if (!this.remote.transact(3, obtain, obtain2, 0)) {
                        int unusedFlags = Stub.defaultFlags;
                    }
                    // readException must come before readInt, because the reply starts with the
                    // exception header.
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    obtain.writeLong(flags);
                    if (!this.remote.transact(2, obtain, obtain2, 0)) {
                        int unusedFlags = Stub.defaultFlags;
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
