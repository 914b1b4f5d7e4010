/*
 * Rebuilds a SafeBinderParcel from one SafeParcel object: fields are read by id, in whatever order
 * they appear, until the object's end, then passed to the constructor.
 */
package infor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a SafeBinderParcel back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class SafeBinderParcelCreator implements Parcelable.Creator<SafeBinderParcel> {
    @Override
    public final SafeBinderParcel createFromParcel(Parcel parcel) {
        // validateObjectHeader consumes the object header and returns the parcel position where
        // this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field absent from the parcel keeps its default here: a null name and binder, and
        // false for the three flags.
        String name = null;
        boolean enabled = false;
        boolean autoRun = false;
        IBinder binder = null;
        boolean secure = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header int, and the cast to char keeps
            // only those, so a header of 0x00040002 selects id 2.
            switch ((char) header) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    autoRun = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    secure = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws when reading did not stop exactly at end, which catches a field that
        // ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SafeBinderParcel(name, enabled, autoRun, binder, secure);
    }

    @Override
    public final SafeBinderParcel[] newArray(int size) {
        return new SafeBinderParcel[size];
    }
}
