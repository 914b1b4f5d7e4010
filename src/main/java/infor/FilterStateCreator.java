/*
 * Rebuilds a ParcelableFilterState from a safe-parcel stream. It reads tagged fields up to the
 * object's end offset and passes them to the constructor in field-id order.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class FilterStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: false, 0 or null.
        boolean enabled = false;
        boolean visible = false;
        int position = 0;
        ParcelableState parcelableState = null;
        int[] searchBy = null;
        int[] searchIn = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id. Id 1 is a nested
            // ParcelableState, ids 2 and 3 are booleans, ids 4 and 6 are int arrays and id 5 is an
            // int. Unknown ids are skipped, so extra fields from a newer writer do not break
            // reading. A repeated id keeps its last value.
            switch ((char) header) {
                case 1:
                    parcelableState = SafeParcelReader.createParcelable(parcel, header, ParcelableState.CREATOR);
                    break;
                case 2:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    searchBy = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    position = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    searchIn = SafeParcelReader.createIntArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at end, so a size mismatch fails here and
        // does not shift later reads.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableFilterState(parcelableState, enabled, visible, searchBy, position, searchIn);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableFilterState[size];
    }
}
