package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Field 7 of a BarcodeData2, and the groups of a SettingsBundle. No caller reads a field of it, so it is written as an empty object and
 * every field met when reading one is skipped.
 */
public final class CalendarEventInfo extends BaseParcelable {
    public static final Parcelable.Creator<CalendarEventInfo> CREATOR = new Parcelable.Creator<CalendarEventInfo>() {
        @Override
        public CalendarEventInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new CalendarEventInfo();
        }

        @Override
        public CalendarEventInfo[] newArray(int size) {
            return new CalendarEventInfo[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
