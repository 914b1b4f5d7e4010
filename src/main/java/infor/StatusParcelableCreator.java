/*
 * Rebuilds a StatusParcelable from a safe-parcel object by reading field headers up to the
 * object's end. Id 1 is the int code, id 2 is a ParcelPayload, and other ids are skipped. An
 * absent code stays 0 and an absent payload stays null.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a StatusParcelable back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class StatusParcelableCreator implements Parcelable.Creator<StatusParcelable> {
    @Override
    public final StatusParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        ParcelPayload payload = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which are the field id.
            switch ((char) header) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    payload = SafeParcelReader.createParcelable(parcel, header, ParcelPayload.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the fields did not end exactly at the position the object header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusParcelable(code, payload);
    }

    @Override
    public final StatusParcelable[] newArray(int size) {
        return new StatusParcelable[size];
    }
}
