/*
 * Rebuilds a SevenStrings from a safe parcel. It reads the object header to learn where the object
 * ends, then reads field headers up to that point, filling string fields 2 to 8 and skipping any
 * other field. Fields absent from the parcel stay null, and the constructor receives them in
 * field-number order.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String obj2 = null;
        String obj3 = null;
        String obj4 = null;
        String obj5 = null;
        String obj6 = null;
        String obj7 = null;
        String obj8 = null;
        // The returned value is the end position of this object's data; the loop stops once
        // dataPosition reaches it.
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, which hold the field id, while the whole header
            // is passed to the reader so it can find the field's length; a header whose low 16
            // bits are 5 fills obj5.
            switch ((char) readInt) {
                case 2:
                    obj2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    obj3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    obj4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    obj5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    obj6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    obj7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    obj8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still reads.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position, and throws otherwise.
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new SevenStrings(obj2, obj3, obj4, obj5, obj6, obj7, obj8);
    }

    @Override
    public final Object[] newArray(int i) {
        // Sized array for this Parcelable type, with every entry starting as null.
        return new SevenStrings[i];
    }
}
