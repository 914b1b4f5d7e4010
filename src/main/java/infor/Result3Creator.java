/*
 * Rebuilds a Result3 from a parcel in the safe-parcel layout. The object header gives the end
 * position, and each field header identifies one field. Fields missing from the parcel keep their
 * defaults of 0 or null.
 */
package infor;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class Result3Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends, so the
        // loop cannot read into data that follows it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        Location location = null;
        ConnectionResult parcelableInfo = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id; the full
            // header is still passed to the reader calls.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    // Unknown ids are skipped by their recorded size, so parcels written with
                    // extra fields still read correctly.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    location = SafeParcelReader.createParcelable(parcel, readInt, Location.CREATOR);
                }
            } else {
                parcelableInfo = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
            }
        }
        // Throws if reading went past the declared end, so a malformed parcel fails here instead
        // of being returned.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Result3(i, parcelableInfo, location);
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates an array of the given size with every slot null.
        return new Result3[i];
    }
}
