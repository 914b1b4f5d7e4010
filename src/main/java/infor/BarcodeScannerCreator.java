package infor;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Remote factory of barcode scanners: one for the given context wrapper and scanner options. */
public interface BarcodeScannerCreator extends IInterface {
    BarcodeScannerProxy execute(IObjectWrapper wrapper, FlagParcelable options) throws RemoteException;
}
