/*
 * Binder interface: execute turns a wrapped object and options into a BarcodeScannerProxy and may
 * fail with RemoteException.
 */
package infor;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface IScanService extends IInterface {
    BarcodeScannerProxy execute(IObjectWrapper handle, ParcelableValue options)
            throws RemoteException;
}
