package infor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads fields until the end offset. Field 1 is the int and field 2 the typed list. Any
        // other field is skipped, so an unknown field does not stop parsing.
        int end = ParcelReader.r(parcel);
        int intValue = 0;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 1:
                    intValue = ParcelReader.n(parcel, header);
                    break;
                case 2:
                    items = ParcelReader.i(parcel, header, b51.CREATOR);
                    break;
                default:
                    ParcelReader.q(parcel, header);
                    break;
            }
        }
        ParcelReader.j(parcel, end);
        return new com.google.android.gms.common.internal.e(intValue, items);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new com.google.android.gms.common.internal.e[size];
    }
}
