/*
 * Rebuilds a KeyValueParcelable from a SafeParcel-format parcel: after the object header sets the
 * end position, field headers are read one by one and dispatched by id.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a KeyValueParcelable back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class KeyValueParcelableCreator implements Parcelable.Creator<KeyValueParcelable> {
    @Override
    public final KeyValueParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String key = null;
        String value = null;
        // Fields not present keep null, so an empty object yields a parcelable with null key and
        // value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits: 1 is the key, 2 the value.
            switch ((char) header) {
                case 1:
                    key = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the announced end; the library throws otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new KeyValueParcelable(key, value);
    }

    @Override
    public final KeyValueParcelable[] newArray(int size) {
        return new KeyValueParcelable[size];
    }
}
