/*
 * Rebuilds a ParcelPayload from a parcel in the SafeParcelReader format, reading field 2 as an int
 * and field 3 as a string and skipping other fields; missing fields stay 0 or null.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end marks where this object's data stops; headers are read only up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String string2 = null;
        int n2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            int fieldId = (char) header;
            // A repeated field id overwrites the earlier value, so the last one read wins.
            if (fieldId == 2) {
                n2 = SafeParcelReader.readInt(parcel, header);
                continue;
            }
            if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            string2 = SafeParcelReader.createString(parcel, header);
        }
        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelPayload(n2, string2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelPayload[size];
    }
}
