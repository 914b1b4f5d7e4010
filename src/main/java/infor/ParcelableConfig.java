/*
 * Holds five immutable values and writes them in SafeParcel layout, as field ids 1 to 5 in
 * declaration order, inside an object header that SafeParcelWriter begins and finishes. CREATOR, a
 * QuintetParcelCreator, reads them back.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new QuintetParcelCreator();
    public final int versionCode;
    public final int width;
    public final int height;
    public final int quality;
    public final long timestamp;

    public ParcelableConfig(int versionCode, int width, int height, int quality, long timestamp) {
        this.versionCode = versionCode;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.timestamp = timestamp;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Each field header is (size << 16) | fieldId
        int versionCode = this.versionCode;
        // Example: 262145 is (4 << 16) | 1, a four-byte int written as field 1. The next headers
        // count up to field 4.
        parcel.writeInt(262145);
        parcel.writeInt(versionCode);
        int width = this.width;
        parcel.writeInt(262146);
        parcel.writeInt(width);
        int height = this.height;
        parcel.writeInt(262147);
        parcel.writeInt(height);
        int quality = this.quality;
        parcel.writeInt(262148);
        parcel.writeInt(quality);
        long timestamp = this.timestamp;
        // 524293 is (8 << 16) | 5, because the long timestamp takes eight bytes.
        parcel.writeInt(524293);
        parcel.writeLong(timestamp);
        // Fills in the total size for the header begun above, so this call must come after all the
        // field writes.
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
