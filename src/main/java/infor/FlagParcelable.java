/*
 * Parcelable holding a status int and an enabled flag, written in the safe-parcel layout: a
 * header, field 2 with the status, field 3 with the flag, and then the header is finished with the
 * total length. CREATOR points at ParcelableConfigCreator for reading.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class FlagParcelable extends BaseParcelable {
    public static final Parcelable.Creator<FlagParcelable> CREATOR = new ParcelableConfigCreator();
    public final boolean enabled;
    public final int status;

    public FlagParcelable(int status, boolean enabled) {
        this.status = status;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        int status = this.status;
        // field tag: id in the low 16 bits, payload length 4 in the high bits
        dest.writeInt(262146);
        dest.writeInt(status);
        // The boolean is stored as a full int, 1 for true and 0 for false.
        int enabled = this.enabled ? 1 : 0;
        dest.writeInt(262147);
        dest.writeInt(enabled);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
