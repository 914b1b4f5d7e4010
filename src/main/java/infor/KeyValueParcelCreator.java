/*
 * Rebuilds a KeyValueParcel from a SafeParcel-format parcel: the object header gives the end
 * position, then each field header is read and dispatched by its id until that end is reached.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a KeyValueParcel back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class KeyValueParcelCreator implements Parcelable.Creator<KeyValueParcel> {
    @Override
    public final KeyValueParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String key = null;
        String value = null;
        // Fields missing from the parcel keep these defaults: a parcel holding only id 1 yields
        // the key, a null value and version 0.
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits: 1 is the key, 2 the value, 3 the version.
            switch ((char) header) {
                case 1:
                    key = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new KeyValueParcel(key, value, version);
    }

    @Override
    public final KeyValueParcel[] newArray(int size) {
        return new KeyValueParcel[size];
    }
}
