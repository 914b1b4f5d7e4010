package infor;

import android.os.IInterface;
import android.os.Parcel;

/** Writes binder interfaces into parcels (null as a null binder). */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void writeStrongInterface(Parcel parcel, IInterface iface) {
        parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
