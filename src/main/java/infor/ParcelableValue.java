/*
 * A Parcelable wrapping one int, written in the safe-parcel format as field 1 inside an object
 * header that is closed once the value is written.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableValue extends BaseParcelable {

    public static final Parcelable.Creator<ParcelableValue> CREATOR = new IntParcelCreator();

    public final int value;

    public ParcelableValue(int value) {
        super();
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        int i = this.value;
        // field header: (length 4 << 16) | field id 1
        parcel.writeInt(262145);
        parcel.writeInt(i);
        // Closing the header back-fills the object's length, so it must follow the last field.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
