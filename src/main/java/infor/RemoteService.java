/*
 * Binder interface to a remote service offering a connection check, a start call that returns a
 * result, and a bind call; each may throw RemoteException.
 */
package infor;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    boolean isConnected() throws RemoteException;

    RemoteServiceResult startService(final SafeBinderParcel p0) throws RemoteException;

    boolean bindService(final RemoteServiceRequest p0, final IObjectWrapper p1) throws RemoteException;
}
