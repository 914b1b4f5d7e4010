/*
 * Writes its five values as SafeParcel fields 2 to 6 inside one object header, and the CREATOR
 * must read the same field numbers back into the same values. No field 1 is written. Changing a
 * number on one side alone makes the reader lose or mix up that value.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Three ints, a long and a fifth int, written as fields 2 to 6; ConnectionInfoParcelableCreator reads them back.
 */
public final class ConnectionInfo extends BaseParcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoParcelableCreator();

    public final int first;
    public final int second;
    public final int third;
    public final long longValue;
    public final int fifth;

    public ConnectionInfo(int first, int second, int third, long longValue, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.longValue = longValue;
        this.fifth = fifth;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opened here must be closed by finishObjectHeader after the last field, or the
        // length of the object is never filled in.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.first);
        SafeParcelWriter.writeInt(parcel, 3, this.second);
        SafeParcelWriter.writeInt(parcel, 4, this.third);
        SafeParcelWriter.writeLong(parcel, 5, this.longValue);
        SafeParcelWriter.writeInt(parcel, 6, this.fifth);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
