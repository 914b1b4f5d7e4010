/*
 * Reads a safe-parcel object into TaggedBytes, taking field 2 as a string, field 3 as a byte array
 * and field 4 as an int, in any order. Other ids are skipped.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class TaggedBytesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel leave the string and array null and the int 0.
        String str = null;
        int n = 0;
        byte[] bArr = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (c == 3) {
                bArr = SafeParcelReader.createByteArray(parcel, header);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                n = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading stopped short of, or ran past, the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TaggedBytes(str, bArr, n);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TaggedBytes[i];
    }
}
