/*
 * Rebuilds a StatusMessage from a safe-parcel Parcel. Field id 1 supplies an int, 2 supplies a
 * string, any other id is skipped, and reading stops at the end position from the header. A
 * missing int stays 0 and a missing string stays null.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int r = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < r) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, r);
        return new StatusMessage(i, str);
    }

    public final Object[] newArray(int i) {
        return new StatusMessage[i];
    }
}
