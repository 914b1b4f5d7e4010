/*
 * Holds a record made of three strings, a ScheduleInfo, three ResourceRefs, three longs and a
 * boolean. It writes them to a Parcel in SafeParcelWriter's field-numbered format. Fields 2
 * through 12 go out in order inside one object header. The long and boolean fields write their
 * header int by hand instead of through helper calls. CREATOR, a ParcelableRecordCreator, is the
 * reader side. The copy constructor copies references field by field, so both records share the
 * same origin and ResourceRef objects.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends BaseParcelable {

    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public String title;
    public String summary;
    public ScheduleInfo origin;
    public long sequenceId;
    public boolean enabled;
    public String tag;
    public final ResourceRef primaryRef;
    public long expiresAt;
    public ResourceRef secondaryRef;
    public final long createdAt;
    public final ResourceRef tertiaryRef;

    public ParcelableRecord(ParcelableRecord parcelableRecord) {
        this.title = parcelableRecord.title;
        this.summary = parcelableRecord.summary;
        this.origin = parcelableRecord.origin;
        this.sequenceId = parcelableRecord.sequenceId;
        this.enabled = parcelableRecord.enabled;
        this.tag = parcelableRecord.tag;
        this.primaryRef = parcelableRecord.primaryRef;
        this.expiresAt = parcelableRecord.expiresAt;
        this.secondaryRef = parcelableRecord.secondaryRef;
        this.createdAt = parcelableRecord.createdAt;
        this.tertiaryRef = parcelableRecord.tertiaryRef;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns a position that finishObjectHeader uses to backfill the total
        // length, so the two calls must stay paired around every field.
        int writeObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null string is left out of the parcel rather than written as null,
        // so the reader keeps its own default for it.
        SafeParcelWriter.writeString(parcel, 2, title, false);
        SafeParcelWriter.writeString(parcel, 3, summary, false);
        SafeParcelWriter.writeParcelable(parcel, 4, origin, flags, false);
        long sequence = sequenceId;
        // A hand-written header follows SafeParcelWriter's layout of size in the high 16 bits and
        // field id in the low 16: 524293 is (8 << 16) | 5, which is field 5 with an 8-byte long.
        parcel.writeInt(524293);
        parcel.writeLong(sequence);
        boolean isEnabled = enabled;
        // 262150 is (4 << 16) | 6, which is field 6 with 4 bytes; the boolean is stored as the int
        // 1 or 0.
        parcel.writeInt(262150);
        parcel.writeInt(isEnabled ? 1 : 0);
        SafeParcelWriter.writeString(parcel, 7, tag, false);
        SafeParcelWriter.writeParcelable(parcel, 8, primaryRef, flags, false);
        long expiry = expiresAt;
        // 524297 is (8 << 16) | 9, which is field 9 holding 8 bytes.
        parcel.writeInt(524297);
        parcel.writeLong(expiry);
        SafeParcelWriter.writeParcelable(parcel, 10, secondaryRef, flags, false);
        long created = createdAt;
        // 524299 is (8 << 16) | 11, which is field 11 holding 8 bytes.
        parcel.writeInt(524299);
        parcel.writeLong(created);
        SafeParcelWriter.writeParcelable(parcel, 12, tertiaryRef, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, writeObjectHeader);
    }

    /**
     * Stores every argument as given, with no null or range checks.
     */
    public ParcelableRecord(String title, String summary, ScheduleInfo origin, long sequenceId, boolean enabled, String tag, ResourceRef primaryRef, long expiresAt, ResourceRef secondaryRef, long createdAt, ResourceRef tertiaryRef) {
        this.title = title;
        this.summary = summary;
        this.origin = origin;
        this.sequenceId = sequenceId;
        this.enabled = enabled;
        this.tag = tag;
        this.primaryRef = primaryRef;
        this.expiresAt = expiresAt;
        this.secondaryRef = secondaryRef;
        this.createdAt = createdAt;
        this.tertiaryRef = tertiaryRef;
    }
}
