/*
 * Rebuilds a DataBundle from a Parcel in the safe-parcel layout. validateObjectHeader reads the
 * object header and returns the end position, then the loop reads one field header at a time and
 * dispatches on its low 16 bits, the field id, to fill five strings and two ParcelableSpec values.
 * Unknown ids are skipped, so a parcel with extra fields still decodes, and any field that never
 * appears stays null. newArray supplies typed arrays for the Parcelable.Creator contract.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class AmParcelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int r = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        ParcelableSpec parcelableSpec = null;
        ParcelableSpec parcelableSpec2 = null;
        // Fields may arrive in any order; each read moves dataPosition past that field's payload,
        // which is how the loop reaches r.
        while (parcel.dataPosition() < r) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    parcelableSpec = SafeParcelReader.createParcelable(parcel, header, ParcelableSpec.CREATOR);
                    break;
                case 7:
                    parcelableSpec2 = SafeParcelReader.createParcelable(parcel, header, ParcelableSpec.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position from the header, which marks
        // a malformed parcel.
        SafeParcelReader.ensureAtEnd(parcel, r);
        // Constructor slots follow field ids 1 to 7 in order, so changing an id mapping above
        // changes which slot receives the value.
        return new DataBundle(str, str2, str3, str4, str5, parcelableSpec, parcelableSpec2);
    }

    public final Object[] newArray(int i) {
        return new DataBundle[i];
    }
}
