/*
 * Rebuilds a ParcelableRecord from a SafeParcel-encoded object. validateObjectHeader returns the
 * end position, then each field header is read in turn and dispatched on its field id, so fields
 * may come in any order and absent ones keep their defaults (null, 0 or false). After the loop,
 * ensureAtEnd checks that reading stopped exactly at the end, and the values go to the constructor
 * in field-id order.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ParcelableRecord back from the fields its writeToParcel writes; unknown ids are skipped.
 */
public final class ParcelableRecordCreator implements Parcelable.Creator<ParcelableRecord> {
    @Override
    public final ParcelableRecord createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String title = null;
        String summary = null;
        ScheduleInfo origin = null;
        long sequenceId = 0;
        boolean enabled = false;
        String tag = null;
        ResourceRef primaryRef = null;
        long expiresAt = 0;
        ResourceRef secondaryRef = null;
        long createdAt = 0;
        ResourceRef tertiaryRef = null;
        // Each case consumes exactly its own field's payload, so the next readInt lands on the
        // next header; the loop ends at the end position.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // A header holds the field id in its low 16 bits and the payload size in its high
            // bits; the cast to char keeps only the id, so a header 0x00080005 (size 8, id 5)
            // reads sequenceId as a long.
            switch ((char) header) {
                case 2:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    summary = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    origin = SafeParcelReader.createParcelable(parcel, header, ScheduleInfo.CREATOR);
                    break;
                case 5:
                    sequenceId = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    primaryRef = SafeParcelReader.createParcelable(parcel, header, ResourceRef.CREATOR);
                    break;
                case 9:
                    expiresAt = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    secondaryRef = SafeParcelReader.createParcelable(parcel, header, ResourceRef.CREATOR);
                    break;
                case 11:
                    createdAt = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    tertiaryRef = SafeParcelReader.createParcelable(parcel, header, ResourceRef.CREATOR);
                    break;
                default:
                    // Skipping uses the size in the header, so a parcel carrying field ids this
                    // reader does not know can still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableRecord(title, summary, origin, sequenceId, enabled, tag, primaryRef, expiresAt, secondaryRef, createdAt, tertiaryRef);
    }

    @Override
    public final ParcelableRecord[] newArray(int size) {
        return new ParcelableRecord[size];
    }
}
