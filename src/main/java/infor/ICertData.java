package infor;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface over a certificate: its version and its data as a wrapped object.
 */
public interface ICertData extends IInterface {
    int getVersion() throws RemoteException;

    IObjectWrapper getCertData() throws RemoteException;
}
