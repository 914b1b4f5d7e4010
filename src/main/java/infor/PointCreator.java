/*
 * Rebuilds a Coordinates object from a SafeParcel-encoded parcel. validateObjectHeader gives the
 * end position, and each field header up to it is dispatched by field id. Field 2 becomes the
 * first value and field 3 the second; any other field is skipped, and a missing field stays 0.0.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class PointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        double first = 0.0;
        double second = 0.0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the SafeParcel field
            // id.
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 3: {
                    second = SafeParcelReader.readDouble(parcel, header);
                    break;
                }
                case 2: {
                    first = SafeParcelReader.readDouble(parcel, header);
                    break;
                }
            }
        }
        // Reading must stop exactly at the end position, or SafeParcelReader rejects the parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Coordinates(first, second);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new Coordinates[n];
    }
}
