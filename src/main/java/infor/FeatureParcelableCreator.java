/*
 * Reads a Feature written as a SafeParcel object. The object header gives its end position. The
 * low 16 bits of each field header are the field id, and ids 1 to 3 fill name, legacyVersion and
 * version.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a Feature back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class FeatureParcelableCreator implements Parcelable.Creator<Feature> {
    @Override
    public final Feature createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields that are absent keep these defaults: a null name and zero versions.
        String name = null;
        int legacyVersion = 0;
        long version = 0;
        // Any id other than 1 to 3 is skipped by its stored length.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    legacyVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    version = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, legacyVersion, version);
    }

    @Override
    public final Feature[] newArray(int size) {
        return new Feature[size];
    }
}
