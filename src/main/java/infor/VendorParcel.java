package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field 11 of a BarcodeData. No caller reads a field of it, so it is written as an empty object and
 * every field met when reading one is skipped.
 */
public final class VendorParcel extends BaseParcelable {
    public static final Parcelable.Creator<VendorParcel> CREATOR = new Parcelable.Creator<VendorParcel>() {
        @Override
        public VendorParcel createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new VendorParcel();
        }

        @Override
        public VendorParcel[] newArray(int size) {
            return new VendorParcel[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
