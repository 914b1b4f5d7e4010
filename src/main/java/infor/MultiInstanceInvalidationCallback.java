/*
 * Binder interface for passing invalidated table names, as a string array, to another process.
 * asInterface returns the object itself when the binder is local and implements the interface;
 * otherwise it wraps the binder in Proxy. Proxy packs each call into a Parcel and sends it across.
 */
package infor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidated(String[] strArr) throws RemoteException;

    public static abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {
        public static final int DEFAULT_FLAG = 0;

        public Stub() {
        }

        public static MultiInstanceInvalidationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Uses the same descriptor that the proxy writes as its interface token.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (queryLocalInterface != null && (queryLocalInterface instanceof MultiInstanceInvalidationCallback)) {
                return (MultiInstanceInvalidationCallback) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static class Proxy implements MultiInstanceInvalidationCallback {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onInvalidated(String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    obtain.writeStringArray(strArr);
                    // Transaction code 1 is sent with flag 1, IBinder.FLAG_ONEWAY, so there is no
                    // reply parcel and the call does not wait for the other side.
                    if (!this.mRemote.transact(1, obtain, null, 1)) {
                        int defaultFlag = Stub.DEFAULT_FLAG;
                    }
                } finally {
                    // The parcel is recycled even if transact throws.
                    obtain.recycle();
                }
            }
        }
    }
}
