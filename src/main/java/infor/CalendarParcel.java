package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field 14 of a BarcodeData. No caller reads a field of it, so it is written as an empty object and
 * every field met when reading one is skipped.
 */
public final class CalendarParcel extends BaseParcelable {
    public static final Parcelable.Creator<CalendarParcel> CREATOR = new Parcelable.Creator<CalendarParcel>() {
        @Override
        public CalendarParcel createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new CalendarParcel();
        }

        @Override
        public CalendarParcel[] newArray(int size) {
            return new CalendarParcel[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
