package infor;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Remote factory of native barcode detectors: one for the given context wrapper and detector options. */
public interface NativeBarcodeDetectorCreator extends IInterface {
    NativeBarcodeDetectorProxy newBarcodeDetector(IObjectWrapper context, FlagParcelable options) throws RemoteException;
}
