/*
 * Client-side binder proxy for a remote SafetyNet service. Each listener call writes the service's
 * interface token and the listener binder into a parcel, then sends it under a fixed transaction
 * code through transactChecked.
 */
package infor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SafetyNetServiceProxy implements RemoteResultListener, IInterface {
    public final IBinder remote;
    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public SafetyNetServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Runs a synchronous transaction (flags 0), and readException rethrows any exception the
     * remote side wrote into the reply. Both parcels are recycled even on failure, so callers must
     * not touch data afterwards.
     */
    public final void transactChecked(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final void onResult(ServiceInterface2 listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.safetynet.internal.ISafetyNetService");
        // A non-null listener must be a BinderWrapper, or the cast throws ClassCastException. A
        // null listener is written as a null binder.
        data.writeStrongBinder(listener == null ? null : (BinderWrapper) listener);
        this.transactChecked(14, data);
    }


    @Override
    public final void onError(ServiceInterface2 listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.safetynet.internal.ISafetyNetService");
        data.writeStrongBinder(listener == null ? null : (BinderWrapper) listener);
        this.transactChecked(4, data);
    }

}
