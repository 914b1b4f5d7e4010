/*
 * Rebuilds a StringParcelable from a safe-parcel. It first reads the object header to find where
 * the object ends, then walks the field headers up to that position and keeps only the string in
 * field 2.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a StringParcelable back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class StringParcelableCreator implements Parcelable.Creator<StringParcelable> {
    @Override
    public final StringParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 2 is absent, and the object is still built with a null text.
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a safe-parcel header hold the field id. Casting to char keeps
            // just those bits, so the size bits above them don't affect the match.
            switch ((char) header) {
                case 2:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the declared end, so a malformed parcel fails
        // here instead of yielding a half-read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringParcelable(text);
    }

    @Override
    public final StringParcelable[] newArray(int size) {
        return new StringParcelable[size];
    }
}
