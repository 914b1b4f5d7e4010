/*
 * Rebuilds a NamedCountParcelable from a SafeParcel-format parcel, field by field, until the
 * object's end position. Id 2 is the name, 3 the description and 4 the count. Fields absent from
 * the parcel stay null or 0.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a NamedCountParcelable back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class NamedCountParcelableCreator implements Parcelable.Creator<NamedCountParcelable> {
    @Override
    public final NamedCountParcelable createFromParcel(Parcel parcel) {
        // Gives the absolute position where this object's data ends, which bounds the loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        String description = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, where the field id sits.
            switch ((char) header) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if a field read ran past the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NamedCountParcelable(name, description, count);
    }

    @Override
    public final NamedCountParcelable[] newArray(int size) {
        return new NamedCountParcelable[size];
    }
}
