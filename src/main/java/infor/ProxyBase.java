package infor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: writes the interface token into each request and runs the
 * transaction on the remote binder. The third constructor argument tells which copy of this class the
 * caller came from; it changes nothing.
 */
public class ProxyBase implements IInterface {

    public final IBinder remote;

    public final String DESCRIPTOR;

    public ProxyBase(IBinder remote, String descriptor, int variant) {
        this.remote = remote;
        this.DESCRIPTOR = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /** A new request parcel that starts with this interface's token. */
    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.DESCRIPTOR);
        return data;
    }

    public final Parcel obtainParcel() {
        return obtainData();
    }

    public final Parcel createRequest() {
        return obtainData();
    }

    /**
     * Runs transaction code on the remote binder and returns the reply, after rethrowing an
     * exception the remote side wrote into it. The request is recycled; the caller recycles the reply.
     */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
