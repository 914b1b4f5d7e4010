/*
 * Client-side Binder proxy that asks a remote creator service for a barcode detector. It marshals
 * a wrapped object and a flag parcelable into transaction 1, then turns the returned binder into a
 * detector proxy, or null when the service returns none.
 */
package infor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeBarcodeDetectorCreatorProxy extends ProxyBase implements NativeBarcodeDetectorCreator {
    public NativeBarcodeDetectorCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator", 3);
    }

    @Override
    public final NativeBarcodeDetectorProxy newBarcodeDetector(IObjectWrapper ys, FlagParcelable ji) throws RemoteException {
        NativeBarcodeDetectorProxy detector;
        IInterface detectorInterface;
        Parcel data = createRequest();
        ParcelHelper.writeStrongInterface(data, ys);
        // The 1 written before the parcelable marks it as present, the usual convention for a
        // non-null parcelable argument.
        data.writeInt(1);
        ji.writeToParcel(data, 0);
        Parcel reply = transact(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            detector = null;
        } else {
            IBinder iBinder = readStrongBinder;
            // A binder from the same process may already expose a detector proxy locally;
            // otherwise a new proxy wraps the remote binder.
            IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (localInterface instanceof NativeBarcodeDetectorProxy) {
                detectorInterface = (NativeBarcodeDetectorProxy) localInterface;
            } else {
                detectorInterface = new NativeBarcodeDetectorProxy(iBinder);
            }
            detector = (NativeBarcodeDetectorProxy) detectorInterface;
        }
        reply.recycle();
        return detector;
    }
}
