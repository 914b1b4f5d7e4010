package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field 13 of a BarcodeData. No caller reads a field of it, so it is written as an empty object and
 * every field met when reading one is skipped.
 */
public final class UrlParcel extends BaseParcelable {
    public static final Parcelable.Creator<UrlParcel> CREATOR = new Parcelable.Creator<UrlParcel>() {
        @Override
        public UrlParcel createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new UrlParcel();
        }

        @Override
        public UrlParcel[] newArray(int size) {
            return new UrlParcel[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
