/*
 * Rebuilds a ParcelableState from a SafeParcel object. It reads the end position, loops over the
 * field headers dispatching on the id in each header's low 16 bits, then checks that the parcel
 * ended exactly at the end before calling the constructor.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ParcelableState back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class ParcelableStateCreator implements Parcelable.Creator<ParcelableState> {
    @Override
    public final ParcelableState createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the values used when a field is absent: 0 for the three ints and false for the
        // two booleans.
        int major = 0;
        boolean enabled = false;
        boolean visible = false;
        int minor = 0;
        int level = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    major = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    minor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    level = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd fails when the position differs from the end, which happens when a field's
        // payload was read with a size other than the one in its header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableState(major, enabled, visible, minor, level);
    }

    @Override
    public final ParcelableState[] newArray(int size) {
        return new ParcelableState[size];
    }
}
