/*
 * Binder stub under the IBundleReceiver descriptor. On transaction 1 it reads a Bundle and passes
 * it to onResult, so each concrete subclass must be a BundleResultWaiter.
 */
package infor;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends ControllerBase implements ResultCallback {

    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Every other transaction code returns false, so it is reported as not handled.
        if (i != 1) {
            return false;
        }
        Bundle bundle = parcel.readTypedObject(Bundle.CREATOR);
        ((BundleResultWaiter) this).onResult(bundle);
        parcel2.writeNoException();
        return true;
    }
}
