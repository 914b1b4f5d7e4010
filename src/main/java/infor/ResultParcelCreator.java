/*
 * Rebuilds a ResultParcel from a safe-parcel stream, reading tagged fields up to the object's end
 * offset. Field 1 is a Bundle, 2 a Feature array, 3 an int code and 4 a ParcelableFilterState.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        ParcelableFilterState filterState = null;
        // Missing fields leave the code at 0 and the objects null.
        int code = 0;
        Feature[] features = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            // The nested negated tests act as a switch on the header's low 16 bits. Any id outside
            // 1 to 4 falls to the innermost branch and is skipped.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            filterState = SafeParcelReader.createParcelable(parcel, header, ParcelableFilterState.CREATOR);
                        }
                    } else {
                        code = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                }
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResultParcel(bundle, features, code, filterState);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultParcel[size];
    }
}
