/*
 * Wraps an IBinder as a proxy under a barcode-scanner interface descriptor.
 */
package infor;

import android.os.IBinder;

public final class BarcodeScannerProxy extends ProxyBase {

    public BarcodeScannerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScanner", 3);
    }
}
