package infor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy2 extends ProxyBase {
    public DynamiteLoaderProxy2(IBinder iBinder) {
        // The descriptor must match the remote interface, and both sides must use the same
        // argument order.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 1);
    }

    public final ys0 loadModule(ys0 firstWrapper, String moduleName, int i, ys0 secondWrapper) throws RemoteException {
        Parcel data = createRequest();
        ParcelHelper.writeInterface(data, firstWrapper);
        data.writeString(moduleName);
        data.writeInt(i);
        ParcelHelper.writeInterface(data, secondWrapper);
        // Transaction codes 2 and 3 select different remote methods, even though the two requests
        // are identical.
        Parcel reply = transact(2, data);
        ys0 result = ys0.a.c(reply.readStrongBinder());
        // The binder is read before the reply is recycled, so the result no longer depends on the
        // parcel.
        reply.recycle();
        return result;
    }

    public final ys0 loadModuleWithVersion(ys0 firstWrapper, String moduleName, int i, ys0 secondWrapper) throws RemoteException {
        Parcel data = createRequest();
        ParcelHelper.writeInterface(data, firstWrapper);
        data.writeString(moduleName);
        data.writeInt(i);
        ParcelHelper.writeInterface(data, secondWrapper);
        Parcel reply = transact(3, data);
        ys0 result = ys0.a.c(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
