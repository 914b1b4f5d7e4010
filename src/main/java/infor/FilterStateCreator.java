package infor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a ParcelableFilterState from field-tagged parcel data.
 */
public final class FilterStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        boolean enabled = false;
        boolean visible = false;
        int position = 0;
        ParcelableState parcelableState = null;
        int[] searchBy = null;
        int[] searchIn = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Ids 1 to 6 map to state, enabled, visible, searchBy, position and searchIn.
            switch ((char) header) {
                case 1:
                    parcelableState = ParcelReader.createParcelable(parcel, header, ParcelableState.CREATOR);
                    break;
                case 2:
                    enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    visible = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    searchBy = ParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    position = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    searchIn = ParcelReader.createIntArray(parcel, header);
                    break;
                // Unknown ids are skipped, so newer fields do not break reading.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the id order: position (id 5) comes after searchBy
        // (id 4).
        return new ParcelableFilterState(parcelableState, enabled, visible, searchBy, position, searchIn);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableFilterState[size];
    }
}
