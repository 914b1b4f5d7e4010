package infor;

import android.os.IInterface;
import android.os.RemoteException;

/** Remote factory of barcode scanners: one for the given context wrapper and scanner options. */
public interface BarcodeScannerCreator extends IInterface {
    BarcodeScannerProxy execute(ObjectWrapper wrapper, ScanResult options) throws RemoteException;
}
