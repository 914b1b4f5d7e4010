/*
 * Rebuilds a ParcelableValue from SafeParcel data, taking its int from field 1, or 0 when that
 * field is absent.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            // The char cast below keeps the header's low 16 bits, the field id; if field 1 appears
            // twice, the later value wins.
            final int header = parcel.readInt();
            // field id 1 holds the value, everything else is skipped
            if ((char) header != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableValue(value);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new ParcelableValue[n];
    }
}
