package infor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a Location from field-tagged parcel data.
 */
public final class LocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds this object's data so the loop stops at it.
        int end = ParcelReader.validateHeader(parcel);
        int code = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        IBinder binder = null;
        ParcelableInfo parcelableInfo = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            // Ids 1 to 5 map to code, binder, parcelableInfo, firstFlag and secondFlag; other ids
            // are skipped.
            if (fieldId == 1) {
                code = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                binder = ParcelReader.readBinder(parcel, header);
            } else if (fieldId == 3) {
                parcelableInfo = ParcelReader.createParcelable(parcel, header, ParcelableInfo.CREATOR);
            } else if (fieldId == 4) {
                firstFlag = ParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 5) {
                ParcelReader.skipField(parcel, header);
            } else {
                secondFlag = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Absent fields default to 0, null or false.
        return new Location(code, binder, parcelableInfo, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Location[size];
    }
}
