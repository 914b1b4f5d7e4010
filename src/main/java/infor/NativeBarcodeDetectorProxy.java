package infor;

import android.os.IBinder;

/** Client side of a remote native barcode detector. */
public final class NativeBarcodeDetectorProxy extends ProxyBase {

    public NativeBarcodeDetectorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 3);
    }
}
