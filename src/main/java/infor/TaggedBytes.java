/*
 * Holds a tag, a byte array and an int in final fields and writes them as one safe-parcel object.
 * The field ids used in writeToParcel must match what TaggedBytesCreator reads.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A tag (field 2), bytes (3) and an int (4); TaggedBytesCreator reads them back.
 */
public final class TaggedBytes extends BaseParcelable {
    public static final Parcelable.Creator<TaggedBytes> CREATOR = new TaggedBytesCreator();

    public final String tag;
    public final byte[] bytes;
    public final int value;

    public TaggedBytes(String tag, byte[] bytes, int value) {
        this.tag = tag;
        // The array is stored as the same reference, so later changes made by the caller show up
        // here and in the parcel.
        this.bytes = bytes;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.tag, false);
        // With writeNull set to false, a null tag or array is omitted. The int is always written,
        // so field 4 is always present.
        SafeParcelWriter.writeByteArray(parcel, 3, this.bytes, false);
        SafeParcelWriter.writeInt(parcel, 4, this.value);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
