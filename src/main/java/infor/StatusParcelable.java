/*
 * Parcelable that pairs an int code with a ParcelPayload and writes them in the SafeParcel layout.
 * writeToParcel opens an object header, writes a fixed header int and then the code, writes the
 * payload as field 2, and finishes the header. CREATOR rebuilds instances from a parcel.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcelable extends BaseParcelable {
    public static final Parcelable.Creator<StatusParcelable> CREATOR = new StatusParcelableCreator();
    public final int code;
    public final ParcelPayload payload;

    public StatusParcelable(int i, ParcelPayload parcelPayload) {
        this.code = i;
        this.payload = parcelPayload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        int i3 = this.code;
        parcel.writeInt(262145);
        parcel.writeInt(i3);
        // Passing false skips a null payload instead of writing a null entry.
        SafeParcelWriter.writeParcelable(parcel, 2, this.payload, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }
}
