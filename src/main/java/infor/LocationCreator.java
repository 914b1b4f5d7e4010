/*
 * Rebuilds a Location from a safe-parcel stream. It reads tagged fields up to the object's end
 * offset, then constructs the Location from an int code, a binder, a ConnectionResult and two
 * flags.
 */
package infor;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay 0, false or null.
        int code = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        IBinder binder = null;
        ConnectionResult parcelableInfo = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id: 1 is the code, 2 the
            // binder, 3 the ConnectionResult, 4 the first flag and 5 the second flag.
            char fieldId = (char) header;
            if (fieldId == 1) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                binder = SafeParcelReader.readIBinder(parcel, header);
            } else if (fieldId == 3) {
                parcelableInfo = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId == 4) {
                firstFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondFlag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Location(code, binder, parcelableInfo, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Location[size];
    }
}
