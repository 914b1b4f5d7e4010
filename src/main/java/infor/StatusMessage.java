/*
 * Parcelable pair of an int code and a message string, read back through IntStringCreator.
 * writeToParcel writes, inside one size-prefixed object, the code as a raw header int plus its
 * value. It then writes the message as field 2, which is left out when null.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusMessage extends BaseParcelable {
    public static final Parcelable.Creator<StatusMessage> CREATOR = new IntStringCreator();
    public final int code;
    public final String message;

    public StatusMessage(int i, String str) {
        this.code = i;
        this.message = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        final int readHeader = SafeParcelWriter.beginObjectHeader(parcel);
        final int writeCode = this.code;
        parcel.writeInt(262145);
        parcel.writeInt(writeCode);
        SafeParcelWriter.writeString(parcel, 2, this.message, false);
        SafeParcelWriter.finishObjectHeader(parcel, readHeader);
    }


}
