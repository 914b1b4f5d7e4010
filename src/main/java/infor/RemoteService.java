package infor;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; every call can throw RemoteException when the remote side fails.
 */
public interface RemoteService extends IInterface {
    boolean isConnected() throws RemoteException;

    com.google.android.gms.common.c startService(final SafeBinderParcel p0) throws RemoteException;

    boolean bindService(final com.google.android.gms.common.d p0, final ObjectWrapper p1) throws RemoteException;
}
