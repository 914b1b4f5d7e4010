package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field 15 of a BarcodeData2. No caller reads a field of it, so it is written as an empty object and
 * every field met when reading one is skipped.
 */
public final class DriverLicenseInfo extends BaseParcelable {
    public static final Parcelable.Creator<DriverLicenseInfo> CREATOR = new Parcelable.Creator<DriverLicenseInfo>() {
        @Override
        public DriverLicenseInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new DriverLicenseInfo();
        }

        @Override
        public DriverLicenseInfo[] newArray(int size) {
            return new DriverLicenseInfo[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
