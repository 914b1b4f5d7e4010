/*
 * Client-side Binder proxy for the ICertData interface: each call sends a fresh data parcel under
 * its own transaction code through ProxyBase.transact and decodes the reply parcel.
 */
package infor;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends ProxyBase implements ICertData {

    public CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData", 1);
    }

    @Override
    public final int getVersion() throws RemoteException {
        // Code 2 replies with a single int, which is read before the reply is recycled.
        Parcel reply = transact(2, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final IObjectWrapper getCertData() throws RemoteException {
        Parcel reply = transact(1, obtainData());
        // The reply's strong binder is converted to an IObjectWrapper before the parcel is
        // recycled.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
