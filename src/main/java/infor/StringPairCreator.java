/*
 * Reads a safe-parcel object whose field 2 fills the first string and field 3 the second, skipping
 * any other field, and builds a ServerEntry from them. newArray supplies typed arrays to the
 * Parcelable framework.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a ServerEntry from two optional strings read from a parcel.
 */
public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String second = null;
        String first = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast to char keeps the field id from the header's low 16 bits; the full header
            // is still passed on because it also encodes the field length.
            char c = (char) readInt;
            if (c == 2) {
                first = SafeParcelReader.createString(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                second = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ServerEntry(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServerEntry[size];
    }
}
