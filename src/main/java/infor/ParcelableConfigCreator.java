/*
 * Rebuilds a FlagParcelable from a safe-parcel stream. It reads field headers up to the object's
 * end position, takes field 2 as an int and field 3 as a boolean, and skips any other field. It
 * then checks that reading stopped exactly at the end.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int pos = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        boolean z = false;
        while (parcel.dataPosition() < pos) {
            int field = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, where the field id is stored.
            // Absent fields stay 0 and false.
            switch ((char) field) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, field);
                    break;
                case 3:
                    z = SafeParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, pos);

        return new FlagParcelable(i, z);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagParcelable[size];
    }
}
