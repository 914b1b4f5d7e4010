/*
 * Client-side binder proxy that asks a remote creator for a barcode scanner. It writes a wrapped
 * object and an options parcelable into a request parcel, sends transaction 1, and turns the
 * binder in the reply into a scanner proxy.
 */
package infor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BarcodeScannerCreatorProxy extends ProxyBase implements BarcodeScannerCreator {
    public BarcodeScannerCreatorProxy(IBinder binder) {
        super(binder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator", 3);
    }

    @Override
    public final BarcodeScannerProxy execute(IObjectWrapper wrapper,
            FlagParcelable options) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelHelper.writeStrongInterface(data, wrapper);
        // marks the options as present
        data.writeInt(1);
        // options must not be null: the flag written just before it is unconditional, and this
        // call would throw on null.
        options.writeToParcel(data, 0);
        // The reply is read as a single strong binder, which may be null.
        Parcel reply = this.transact(1, data);
        IBinder strongBinder = reply.readStrongBinder();
        BarcodeScannerProxy barcodeScanner;
        if (strongBinder == null) {
            barcodeScanner = null;
        } else {
            // A binder living in this process that already implements the scanner interface is
            // used directly; any other binder is wrapped in a new BarcodeScannerProxy.
            IInterface queryLocalInterface = strongBinder
                    .queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            if (queryLocalInterface instanceof BarcodeScannerProxy) {
                barcodeScanner = (BarcodeScannerProxy) queryLocalInterface;
            } else {
                barcodeScanner = new BarcodeScannerProxy(strongBinder);
            }
        }
        // The reply is recycled only after the binder has been taken out of it.
        reply.recycle();
        return barcodeScanner;
    }
}
