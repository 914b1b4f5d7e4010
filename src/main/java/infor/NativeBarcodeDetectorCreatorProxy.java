package infor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder proxy for the descriptor string passed to the superclass.
 */
public final class NativeBarcodeDetectorCreatorProxy extends we2 implements dj2 {
    public NativeBarcodeDetectorCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator", 3);
    }

    /**
     * The 1 written before ji marks a present parcelable. A null binder in the reply yields null,
     * and a local object in the same process is used directly.
     */
    @Override
    public final qi2 I(ys0 ys, ji2 ji) throws RemoteException {
        qi2 detector;
        IInterface detectorInterface;
        Parcel data = c();
        lp2.a(data, ys);
        data.writeInt(1);
        ji.writeToParcel(data, 0);
        Parcel reply = f(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            detector = null;
        } else {
            IBinder iBinder = readStrongBinder;
            IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (localInterface instanceof qi2) {
                detectorInterface = (qi2) localInterface;
            } else {
                detectorInterface = new qi2(iBinder);
            }
            detector = (qi2) detectorInterface;
        }
        // The reply is recycled only after the binder has been read.
        reply.recycle();
        return detector;
    }
}
