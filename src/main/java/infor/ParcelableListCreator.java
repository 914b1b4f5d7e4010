/*
 * Rebuilds a TelemetryData object from a safe-parcel encoded parcel. It reads fields until the end
 * position given by the object header: field 1 is taken as an int, field 2 as a typed list of
 * MethodInvocation, and any other field is skipped. newArray supplies arrays of the matching type.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel keeps its default, so a parcel without field 2 gives a
        // null list.
        int intValue = 0;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which are matched as the field
            // id.
            switch ((char) header) {
                case 1:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    items = SafeParcelReader.createTypedList(parcel, header, com.google.android.gms.common.internal.MethodInvocation.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end, and fails otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.common.internal.TelemetryData(intValue, items);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new com.google.android.gms.common.internal.TelemetryData[size];
    }
}
