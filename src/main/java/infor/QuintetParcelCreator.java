/*
 * Reads a safe-parcel object field by field into a ParcelableConfig with a version code, x, y,
 * format and timestamp. Fields may arrive in any order, and any that are absent stay 0.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class QuintetParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int x = 0;
        int y = 0;
        int format = 0;
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which hold the field id.
            char c = (char) header;
            if (c == 1) {
                versionCode = SafeParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                x = SafeParcelReader.readInt(parcel, header);
            } else if (c == 3) {
                y = SafeParcelReader.readInt(parcel, header);
            } else if (c == 4) {
                format = SafeParcelReader.readInt(parcel, header);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                timestamp = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Throws if reading did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableConfig(versionCode, x, y, format, timestamp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableConfig[i];
    }
}
