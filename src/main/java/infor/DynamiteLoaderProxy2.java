/*
 * Client-side Binder proxy for com.google.android.gms.dynamite.IDynamiteLoaderV2 that packs
 * module-load requests into Parcels and unwraps the IObjectWrapper that comes back. Both calls
 * send the same arguments in the same order and differ only in transaction code: 2 for loadModule
 * and 3 for loadModuleWithVersion.
 */
package infor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderProxy2 extends ProxyBase {
    public DynamiteLoaderProxy2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 1);
    }

    public final IObjectWrapper loadModule(IObjectWrapper firstWrapper, String moduleName, int i, IObjectWrapper secondWrapper) throws RemoteException {
        // The write order of wrapper, name, int, wrapper must match the order in which the remote
        // side reads them.
        Parcel data = createRequest();
        ParcelHelper.writeStrongInterface(data, firstWrapper);
        data.writeString(moduleName);
        data.writeInt(i);
        ParcelHelper.writeStrongInterface(data, secondWrapper);
        Parcel reply = transact(2, data);
        // The strong binder is read out before the reply Parcel is recycled, because a recycled
        // Parcel is returned to the pool and must not be read.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadModuleWithVersion(IObjectWrapper firstWrapper, String moduleName, int i, IObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = createRequest();
        ParcelHelper.writeStrongInterface(data, firstWrapper);
        data.writeString(moduleName);
        data.writeInt(i);
        ParcelHelper.writeStrongInterface(data, secondWrapper);
        Parcel reply = transact(3, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
